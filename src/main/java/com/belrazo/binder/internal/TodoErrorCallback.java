package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class TodoErrorCallback implements Interactor.Callback<BinderTodo> {
    public final TodoCreationPresenterImpl presenter;

    public TodoErrorCallback(TodoCreationPresenterImpl todoCreationPresenter) {
        this.presenter = todoCreationPresenter;
    }

    @Override
    public void onCompleted(BinderTodo binderBinderTodo) {
        Log.i("rx0", "onCompleted called with: response = {}", binderBinderTodo);
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        Log.e("rx0", "onError called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), errorMessage);
        // The raw interactor message is shown here, not one mapped to an SDK message.
        this.presenter.showError(errorMessage);
    }
}
