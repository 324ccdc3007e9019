/*
 * Handles the checklist list for a flow and chains a second subscription for that checklist's
 * tasks. An empty result clears the view. A non-empty one stores the chosen checklist on the
 * presenter and subscribes to its tasks through a ChecklistTasksCallback.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderChecklist;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.flow.FlowChecklistView;
import com.belrazo.util.Log;

import java.util.List;

public final class ChecklistCallback2 implements Interactor.Callback<List<BinderChecklist>> {
    public final FlowChecklistPresenterImpl presenter;

    public ChecklistCallback2(FlowChecklistPresenterImpl flowChecklistPresenterImpl) {
        this.presenter = flowChecklistPresenterImpl;
    }

    @Override
    public final void onCompleted(List<BinderChecklist> list) {
        // On null or empty input, progress is hidden and the view, if still attached, receives
        // null for both the checklist and the tasks.
        if (list == null || list.isEmpty()) {
            this.presenter.hideProgress();
            if (FlowChecklistPresenterImpl.peekView(this.presenter) != null) {
                ((FlowChecklistView) FlowChecklistPresenterImpl.viewOf(this.presenter)).setChecklistAndTasks(null, null);
            }
            return;
        }
        // The checklist is stored on the presenter before it is used, so the tasks callback and
        // later presenter code see the same checklist that is subscribed below.
        this.presenter.checklist = CollectionHelpers.PathBuilder.getFromEnd(1, list);
        FlowChecklistPresenterImpl flowChecklistPresenterImpl = this.presenter;
        BinderChecklist checklist = flowChecklistPresenterImpl.checklist;
        Log.i("rv", "subscribeChecklistTasks");
        // Without a flow interactor the checklist is still stored, but no tasks are requested and
        // progress is not shown.
        if (flowChecklistPresenterImpl.flowInteractor != null) {
            flowChecklistPresenterImpl.showProgress();
            flowChecklistPresenterImpl.flowInteractor.subscribeChecklistTasks(checklist, (Interactor.Callback) new ChecklistTasksCallback(flowChecklistPresenterImpl, checklist));
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("rv", "subscribeChecklists errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
        this.presenter.hideProgress();
    }
}
