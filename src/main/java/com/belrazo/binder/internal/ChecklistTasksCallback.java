/*
 * Delivers a checklist's task list to the flow checklist screen. On success the progress indicator
 * is hidden and, if the presenter still has a view, that view gets the checklist with its tasks.
 * On failure the error is logged and progress is hidden.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderChecklist;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.flow.FlowChecklistView;
import com.belrazo.util.Log;

import java.util.List;

public final class ChecklistTasksCallback implements Interactor.Callback<List> {
    public final FlowChecklistPresenterImpl presenter;

    public final BinderChecklist checklist;

    public ChecklistTasksCallback(FlowChecklistPresenterImpl checklistPresenter, BinderChecklist checklist) {
        this.presenter = checklistPresenter;
        this.checklist = checklist;
    }

    @Override
    public final void onCompleted(List tasks) {
        presenter.hideProgress();
        // peekView is checked first, so the cast view is fetched only when peekView returns one.
        if (FlowChecklistPresenterImpl.peekView(presenter) != null) {
            ((FlowChecklistView) FlowChecklistPresenterImpl.viewOf(presenter)).setChecklistAndTasks(checklist, tasks);
        }
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        Log.e("rv", "subscribeChecklistTasks errorCode = {}, message = {}", errorCode, errorMsg);
        presenter.hideProgress();
    }
}
