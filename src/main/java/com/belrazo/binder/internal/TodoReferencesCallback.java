package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.todo.detail.TodoDetailView;
import com.belrazo.util.Log;

import java.util.List;

public final class TodoReferencesCallback implements Interactor.Callback {
    public final TodoDetailPresenterImpl presenter;

    public TodoReferencesCallback(TodoDetailPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted(Object response) {
        List references = (List) response;
        Log.i("qy0", "onCompleted called with: response = {}", references);
        // The view is checked first, so a result arriving after the view detaches is dropped.
        if (TodoDetailPresenterImpl.viewOf(presenter) != null) {
            ((TodoDetailView) TodoDetailPresenterImpl.detailViewOf(presenter)).showReferences(references);
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("qy0", "onError called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
        presenter.showError(message);
    }
}
