/*
 * Extends the flow-details presenter with copying or moving a to-do into another binder.
 * copyOrMoveTo records the mode and asks the to-do details view to pick a target. The picked
 * binder arrives later as an ActionEvent on the event bus. That event starts the copy through
 * binderInteractor, with a CopyTodoCallback4 built with this presenter.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.flow.puretodo.PureTodoDetailsView;
import com.belrazo.util.Log;

public final class TodoCopyMovePresenter extends FlowDetailsPresenter {
    /**
     * Set by copyOrMoveTo before the picker opens, so it holds the chosen mode by the time the
     * target event arrives.
     */
    public boolean isMove = false;

    @org.greenrobot.eventbus.Subscribe
    public void processEvent(ActionEvent actionEvent) {
        // 192: target binder picked for copying or moving the to-do
        if (actionEvent.getId() == 192) {
            showProgress();
            UserBinder binder = (UserBinder) actionEvent.getSource();
            Log.i("sn0", "ACTION_BINDER_PURE_TODO_COPY_MOVE: targetBinder={}", binder);
            if (binderInteractor != null) {
                binderInteractor.copyTodo(flow, binder, new CopyTodoCallback4(this));
            }
        }
    }

    public final void copyOrMoveTo(boolean isMove) {
        Log.i("sn0", "copyOrMoveTo: isMove={}", isMove);
        this.isMove = isMove;
        // The cast assumes the attached view is a PureTodoDetailsView. With no view attached, the
        // mode is still recorded but no picker opens.
        PureTodoDetailsView view = (PureTodoDetailsView) mView;
        if (view != null) {
            view.selectTargetBinder(isMove);
        }
    }

    public static MvpView getPresenterView(TodoCopyMovePresenter presenter) {
        return presenter.mView;
    }

    public static MvpView getView(TodoCopyMovePresenter presenter) {
        return presenter.mView;
    }
}
