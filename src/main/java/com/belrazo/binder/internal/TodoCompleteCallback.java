package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.flow.todo.TodoDetailsView;
import com.belrazo.util.Log;

public final class TodoCompleteCallback implements Interactor.Callback<Void> {
    public final TodoDetailsPresenter presenter;
    public final boolean completed;

    public TodoCompleteCallback(TodoDetailsPresenter presenter, boolean completed) {
        this.presenter = presenter;
        this.completed = completed;
    }

    @Override
    public final void onCompleted(Void voidR) {
        if (TodoDetailsPresenter.getView2(this.presenter) != null) {
            ((TodoDetailsView) TodoDetailsPresenter.getView3(this.presenter)).hideProgress();
        }
        // The event is posted whether or not a view is attached, so bus subscribers still learn of
        // the change.
        ActionEvent actionEvent = new ActionEvent(this.completed ? 188 : 189);
        actionEvent.setTag(this.presenter.baseObject);
        BusProvider.getInstance().post(actionEvent);
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.e("nz0", "completeTodo: errorCode={}, message={}");
        if (TodoDetailsPresenter.getView4(this.presenter) != null) {
            ((TodoDetailsView) TodoDetailsPresenter.getView5(this.presenter)).hideProgress();
        }
    }
}
