package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class CopyTodoCallback implements Interactor.Callback<Void> {
    public final BinderChatPresenter presenter;

    public CopyTodoCallback(BinderChatPresenter binderChatPresenter) {
        this.presenter = binderChatPresenter;
    }

    /**
     * Both outcomes clear forwardTodo and hide progress. An error is logged in addition.
     */
    @Override
    public final void onCompleted(Void response) {
        this.presenter.forwardTodo = null;
        this.presenter.hideProgress();
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        Log.e("vj", "copyTodo errorCode = {}, message = {}", Integer.valueOf(errorCode), errorMsg);
        this.presenter.forwardTodo = null;
        this.presenter.hideProgress();
    }
}
