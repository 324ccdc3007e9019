/*
 * Merges subscribed page elements into the presenter's element and SVG tag maps, keyed by element
 * id, then shows them.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.entity.BinderPageElement;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.page.image.ImagePagePresenterImpl;
import com.belrazo.util.Log;

import java.util.List;

public final class ImageElementsCallback implements Interactor.Callback {
    public final ImagePagePresenterImpl presenter;

    public ImageElementsCallback(ImagePagePresenterImpl imagePagePresenterImpl) {
        this.presenter = imagePagePresenterImpl;
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onError(int code, String error) {
        Log.e("ImagePagePresenter", "subscribeElements - onError called with: errorCode = {}, message = {}", Integer.valueOf(code), error);
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onCompleted(Object result) {
        List list = (List) result;
        Log.i("ImagePagePresenter", "onCompleted called with: response = {}", new Object[]{list});
        // Keying by id means an element that arrives again replaces its earlier entry instead of
        // adding a second one.
        for (BinderPageElement element : (List<BinderPageElement>) list) {
            this.presenter.elements.put(element.getId(), element);
            this.presenter.svgTags.put(element.getId(), element.getSvgTag());
        }
        // The maps are updated even when the view is null; only the display is skipped, and an
        // empty list shows nothing.
        if (this.presenter.view != null && !list.isEmpty()) {
            this.presenter.view.showElements(list);
        }
    }
}
