/*
 * Declares the checklist operations of a flow presenter initialized with a BinderFlow: creating
 * checklists and sub-tasks, completing, updating and deleting items or whole checklists, and
 * reloading.
 */
package com.belrazo.binder.ui.flow;

import com.belrazo.binder.internal.ChecklistItem;
import com.belrazo.binder.model.entity.BinderChecklist;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.ui.base.MvpPresenter;

import java.util.List;

public interface FlowChecklistPresenter extends MvpPresenter<FlowChecklistView, BinderFlow> {
    void createCheckList(String checklistName, List<String> assigneeIds, List<ChecklistItem> createTasks);

    void createSubTask(BinderChecklist checklist, String subTaskName, List<String> assigneeIds);

    void completedChecklistTask(ChecklistItem checklistTask, boolean completed);

    void updateChecklistTask(ChecklistItem checklistTask);

    /**
     * Takes the new name and assignees plus three item lists: tasks to create, tasks to delete and
     * the original items.
     */
    void updateCheckListAndSubTask(BinderChecklist checklist, String checklistName, List<String> assigneeIds, List<ChecklistItem> createTasks, List<ChecklistItem> deleteTasks, List<ChecklistItem> originalItem);

    void deleteChecklist(BinderChecklist checklist);

    void deleteChecklistTask(BinderChecklist checklist, ChecklistItem checklistTask);

    void reload();
}
