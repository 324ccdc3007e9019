/*
 * Second step of removing a signature element. Once unassignment succeeds, it looks up the element
 * by id and asks the interactor to delete it, with SignatureDeleteCallback carrying the caller's
 * callback forward. On failure it hands the error to the presenter.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.entity.BinderPageElement;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.page.image.ImagePagePresenterImpl;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class UnassignSignatureCallback implements Interactor.Callback<Void> {

    public final Interactor.Callback callback;

    public final String elementId;

    public final ImagePagePresenterImpl presenter;

    public UnassignSignatureCallback(ImagePagePresenterImpl presenter,
                              String elementId, Interactor.Callback callback) {
        this.presenter = presenter;
        this.elementId = elementId;
        this.callback = callback;
    }

    @Override
    public void onCompleted(Void response) {
        Log.i("ImagePagePresenter",
                "unassignSignatureElement - onCompleted() called with: response = {}", response);
        // The element is looked up when the unassign finishes, so it reflects the presenter's map
        // at that moment, not when this callback was created.
        BinderPageElement element = presenter.elements.get(elementId);
        final Interactor.Callback wrapper = new SignatureDeleteCallback(presenter, callback);
        // deleteSignatureElements takes a list, so the single element goes into a list sized for
        // one item.
        List<BinderPageElement> elements = new ArrayList<>(1);
        elements.add(element);
        presenter.interactor.deleteSignatureElements(elements, wrapper);
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("ImagePagePresenter",
                "unassignSignatureElement - onError() called with: errorCode = {}, message = {}",
                errorCode, message);
        // On error the delete step never runs, and the caller callback goes to the presenter's
        // error handling instead.
        presenter.handleError(message, errorCode, callback);
    }
}
