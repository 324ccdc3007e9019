/*
 * Handles a finished checklist creation. With no items it hides progress and reports success to
 * the view. Otherwise it requests one task per item through the presenter's flow interactor, each
 * with its own FlowChecklistCallback, and raises the presenter's pendingCount once per item.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderChecklist;
import com.belrazo.binder.model.interactor.BinderFlowInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.flow.FlowChecklistView;
import com.belrazo.util.Log;

import java.util.List;

/**
 * Creates the checklist's tasks once the checklist itself has been created.
 */
public final class CreateChecklistCallback implements Interactor.Callback<BinderChecklist> {

    public final FlowChecklistPresenterImpl presenter;
    public final List<ChecklistItem> items;

    public CreateChecklistCallback(FlowChecklistPresenterImpl presenter, List<ChecklistItem> items) {
        this.presenter = presenter;
        this.items = items;
    }

    @Override
    public void onCompleted(BinderChecklist binderChecklist) {
        // With nothing to add, the checklist is already complete, so success is reported here
        // instead of by a task callback.
        if (items == null || items.isEmpty()) {
            presenter.hideProgress();
            if (FlowChecklistPresenterImpl.getView4(presenter) != null) {
                ((FlowChecklistView) FlowChecklistPresenterImpl.getView4(presenter)).onEditSuccess();
            }
        } else {
            FlowChecklistPresenterImpl owner = presenter;
            List<ChecklistItem> itemList = items;
            // Tasks are created only under a checklist that exists.
            if (binderChecklist == null || itemList == null || itemList.isEmpty()) {
                return;
            }
            for (ChecklistItem item : itemList) {
                owner.pendingCount.incrementAndGet();
                if (owner.flowInteractor != null) {
                    owner.showProgress();
                    BinderFlowInteractorImpl interactor = owner.flowInteractor;
                    String name = item.name;
                    // A null item name is sent as an empty string, and the item's subtasks go with
                    // it.
                    if (name == null) {
                        name = "";
                    }
                    interactor.createChecklistTask(binderChecklist, name, item.subTasks, new FlowChecklistCallback(owner));
                }
            }
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        // On failure, no tasks are requested and the view is not told of success; only progress is
        // hidden.
        Log.e("rv", "createCheckList errorCode = {}, message = {}", errorCode, message);
        presenter.hideProgress();
    }
}
