package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.todo.detail.description.TodoDescriptionEditView;
import com.belrazo.util.Log;

public final class TodoDescriptionCallback implements Interactor.Callback {

    public final TodoDescriptionPresenter owner;

    public TodoDescriptionCallback(TodoDescriptionPresenter presenter) {
        this.owner = presenter;
    }

    @Override
    public void onCompleted(Object object) {
        Void response = (Void) object;
        Log.i("vx0",
                "onCompleted called with: response = {}", response);
        // Progress is hidden before the view check, so it goes away even when no view is attached.
        this.owner.hideProgress();
        if (TodoDescriptionPresenter.getFlowView(this.owner) != null) {
            ((TodoDescriptionEditView) TodoDescriptionPresenter.getDescriptionEditView(this.owner)).closeView();
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("vx0", "onError called with: errorCode = {}, message = {}", errorCode,
                message);
        this.owner.hideProgress();
        // The message is shown as received, with no conversion.
        this.owner.showError(message);
    }

}
