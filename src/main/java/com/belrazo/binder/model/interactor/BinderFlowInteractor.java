package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderChecklist;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.ChecklistTask;
import com.belrazo.binder.model.entity.ChecklistTemplate;
import com.belrazo.binder.model.entity.FlowReference;
import com.belrazo.binder.model.entity.UserObject;
import java.util.List;

public interface BinderFlowInteractor extends Interactor {
    void assignTo(UserObject user, Interactor.Callback<Void> callback);
    void cleanup();
    void createCheckList(String checklistName, List<String> users, Interactor.Callback<BinderChecklist> callback);
    void createChecklistTask(BinderChecklist checklist, String taskName, List<String> users, Interactor.Callback<Void> callback);
    void createChecklistTemplate(String name, String[] subTasks, Interactor.Callback<Void> callback);
    void createReferences(List<BinderFile> files, List<BinderPage> pages, Interactor.Callback<Void> callback);
    void deleteChecklist(BinderChecklist checklist, Interactor.Callback<Void> callback);
    void deleteChecklistTask(BinderChecklist checklist, ChecklistTask task, Interactor.Callback<Void> callback);
    void deleteChecklistTemplate(ChecklistTemplate checklistTemplate, Interactor.Callback<Void> callback);
    void deleteReference(FlowReference reference, Interactor.Callback<Void> callback);
    void deleteTextMessage(BinderComment comment, Interactor.Callback<Void> callback);
    void init(BinderFlow binderFlow, OnBinderFlowCallback flowCallback, OnFlowActivityCallback activityCallback, OnFlowChecklistCallback checklistCallback, OnChecklistTaskCallback checklistTaskCallback);
    void makeTodo(boolean isTodo, String flowName, List<String> users, Interactor.Callback<Void> callback);
    void sendTextMessage(String textMsg, String richTextMsg, List<String> users, Interactor.Callback<Void> callback);
    void sendVoiceMessage(String filePath, long duration, Interactor.Callback<Void> callback);
    void setBookmarked(boolean flag, Interactor.Callback<Void> callback);
    void setCompleted(boolean flag, Interactor.Callback<Void> callback);
    void setDueDate(long dueDate, Interactor.Callback<Void> callback);
    void setFlagged(boolean flag, Interactor.Callback<Void> callback);
    void setReminderMe(long reminderTime, Interactor.Callback<Void> callback);
    void subscribe(Interactor.Callback<Void> callback);
    void subscribeActivities(Interactor.Callback<List<BinderFeed>> callback);
    void subscribeChecklistTasks(BinderChecklist checklist, Interactor.Callback<List<ChecklistTask>> callback);
    void subscribeChecklistTemplates(Interactor.Callback<List<ChecklistTemplate>> callback);
    void subscribeChecklists(Interactor.Callback<List<BinderChecklist>> callback);
    void subscribeReferences(Interactor.Callback<List<FlowReference>> callback);
    void update(String name, List<String> users, String notes, boolean isMarked, Interactor.Callback<Void> callback);
    void updateChecklist(BinderChecklist checklist, String newChecklistName, List<String> users, Interactor.Callback<Void> callback);
    void updateChecklistTask(ChecklistTask checklistTask, String newTaskName, List<String> users, boolean isCompleted, Interactor.Callback<Void> callback);
    void updateChecklistTemplate(ChecklistTemplate checklistTemplate, String name, String[] subTasks, Interactor.Callback<Void> callback);
    void updateTextMessage(BinderComment comment, String textMessage, String richTextMessage, List<String> users, Interactor.Callback<Void> callback);
    void uploadClipFile(BinderFolder folder, String filePath, String fileName, Interactor.Callback<BinderReference> callback);
    void uploadResourceFile(BinderFolder folder, String filePath, String fileName, Interactor.Callback<BinderReference> callback);

    interface OnBinderFlowCallback {
        void onActivitiesCreated(List<BinderFeed> activities);
        void onActivitiesUpdated(List<BinderFeed> activities);
        void onActivitiesDeleted(List<BinderFeed> activities);
        void onBinderFlowUpdated();
        void onBinderFlowDeleted();
        void onFlowAttachmentsCreated(List<FlowReference> flowReferences);
        void onFlowAttachmentsUpdated(List<FlowReference> flowReferences);
        void onFlowAttachmentsDeleted(List<FlowReference> flowReferences);
        void onFlowTodoUpdated();
    }

    interface OnFlowActivityCallback {
        void onActivitiesUpdated(List<BinderFeed> list);
        void onActivitiesDeleted(List<BinderFeed> list);
        void onActivitiesCreated(List<BinderFeed> list);
    }

    interface OnFlowChecklistCallback {
        void cleanup();
        void onChecklistsCreated(List<BinderChecklist> binderChecklists);
        void onChecklistsUpdated(List<BinderChecklist> checklists);
        void onChecklistsDeleted(List<BinderChecklist> checklists);
        void onChecklistTasksCreated(List<ChecklistTask> tasks);
        void onChecklistTasksUpdated(List<ChecklistTask> tasks);
        void onChecklistTasksDeleted(List<ChecklistTask> tasks);
    }

    interface OnChecklistTaskCallback {
        void cleanup();
        void onChecklistsCreated(List<BinderChecklist> binderChecklists);
        void onChecklistsUpdated(List<BinderChecklist> checklists);
        void onChecklistsDeleted(List<BinderChecklist> checklists);
        void onChecklistTasksCreated(List<ChecklistTask> tasks);
        void onChecklistTasksUpdated(List<ChecklistTask> tasks);
        void onChecklistTasksDeleted(List<ChecklistTask> tasks);
    }
}
