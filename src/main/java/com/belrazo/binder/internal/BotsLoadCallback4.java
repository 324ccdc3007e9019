package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.todo.creation.TodoCreationView;

import java.util.List;

public final class BotsLoadCallback4 implements Interactor.Callback {
    public final TodoCreationBinderCallback presenter;

    public BotsLoadCallback4(TodoCreationBinderCallback todoCreationBinderCallback) {
        this.presenter = todoCreationBinderCallback;
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onCompleted(Object result) {
        List list = (List) result;
        // The view is looked up on each call. When that lookup gives null, the list is dropped
        // without any error.
        if (TodoCreationPresenterImpl.viewForLoadCheck(this.presenter.owner) != null) {
            ((TodoCreationView) TodoCreationPresenterImpl.viewForLoadCheck(this.presenter.owner)).reloadBots(list);
        }
    }

    /**
     * Errors are ignored, so the view keeps whatever bots it showed before.
     */
    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onError(int errorCode, String message) {
    }
}
