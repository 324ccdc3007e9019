/*
 * Model callback for one page element that implements only resource path lookup, handing it to the
 * element with the caller's callback wrapped in a ResourcePathCallback; create, update and delete
 * do nothing.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderPageElement;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.annotation.pageview.layer.callback.ModelCallback;

import java.util.List;

public final class ElementModelCallback implements ModelCallback {
    public final BinderPageElement element;

    public ElementModelCallback(BinderPageElement element) {
        this.element = element;
    }

    /**
     * None of the create, update or delete calls invoke the callback passed in.
     */
    @Override
    public void createElement(String pageId, String id, int index, List children, List oddChildren,
                              Interactor.Callback callback) {
    }

    @Override
    public void updateElement(String pageId, String id, int index, List children, List oddChildren,
                              Interactor.Callback callback) {
    }

    @Override
    public void deleteElement(String binderId, int pageIndex, Interactor.Callback callback) {
    }

    @Override
    public void getResourcePath(String pageId, String id, Interactor.Callback callback) {

        // The lookup passes only the element id; the page id is not used.
        element.fetchResourcePath(id, new ResourcePathCallback(callback));
    }
}
