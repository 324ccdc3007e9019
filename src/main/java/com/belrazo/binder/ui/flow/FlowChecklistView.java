package com.belrazo.binder.ui.flow;

import com.belrazo.binder.internal.ChecklistItem;
import com.belrazo.binder.model.entity.BinderChecklist;
import com.belrazo.binder.model.entity.ChecklistTask;
import com.belrazo.binder.model.entity.ChecklistTemplate;
import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface FlowChecklistView extends MvpView {

    void onDeleteSuccess();

    void onEditFailed();

    void onEditSuccess();

    void setChecklistAndTasks(BinderChecklist checklist, List<ChecklistTask> tasks);

    void notifyChecklistUpdated();

    void notifyChecklistDeleted();

    void notifyChecklistTaskAdded(List<ChecklistTask> addedTasks);

    void notifyChecklistTaskDeleted(List<ChecklistTask> deletedTasks);

    void notifyChecklistTaskUpdated(List<ChecklistTask> updatedTasks);

    void setTemplateData(ChecklistTemplate template);

    void createSubTask(BinderChecklist checkList, String name, List<ChecklistItem> subTasks);
}
