/*
 * Delivers subscribed position comments to the image page presenter's view.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.page.image.ImagePagePresenterImpl;
import com.belrazo.binder.ui.page.image.ImagePageView;
import com.belrazo.util.Log;

import java.util.List;

public final class ImageCommentsCallback implements Interactor.Callback {
    public final ImagePagePresenterImpl presenter;

    public ImageCommentsCallback(ImagePagePresenterImpl imagePagePresenterImpl) {
        this.presenter = imagePagePresenterImpl;
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onError(int code, String error) {
        // Errors are only logged; the view is left as it is.
        Log.e("ImagePagePresenter", "subscribeComments - onError() called with: errorCode = {}, message = {}", Integer.valueOf(code), error);
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onCompleted(Object result) {
        // The result must be a List, or the cast throws ClassCastException.
        List list = (List) result;
        Log.d("ImagePagePresenter", "onCompleted() called with: response = {}", new Object[]{list});
        ImagePageView view = this.presenter.view;
        // With no view the comments are dropped, not kept for later.
        if (view != null) {
            view.showPositionComments(list);
        }
    }
}
