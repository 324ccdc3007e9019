package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import java.util.List;

public interface TodoProfileInteractor extends Interactor {
    void init(BinderTodo todo, TodoProfileInteractor.OnTodoProfileCallback profileCallback);
    void cleanup();
    void updateName(String newName, Interactor.Callback<Void> callback);
    void updateNote(String newNote, Interactor.Callback<Void> callback);
    void assignTo(UserObject user, Interactor.Callback<Void> callback);
    void markCompleted(boolean completed, Interactor.Callback<Void> callback);
    void markFlagged(boolean flagged, Interactor.Callback<Void> callback);
    void setDueDate(long dueDate, Interactor.Callback<Void> callback);
    void setReminderMe(long remindTime, Interactor.Callback<Void> callback);
    void update(String name, List<String> mentionedIds, String note, long duteTime, Interactor.Callback<Void> callback);
    void subscribeComments(Interactor.Callback<List<BinderComment>> callback);
    void createComment(String text, List<String> mentionIds, String path, long durInms, Interactor.Callback<BinderComment> callback);
    void updateComment(BinderComment comment, String text, List<String> mentions, Interactor.Callback<Void> callback);
    void deleteComment(BinderComment comment, Interactor.Callback<Void> callback);
    void subscribeActivities(Interactor.Callback<List<BinderFeed>> callback);
    void subscribeReferences(Interactor.Callback<List<BinderReference>> callback);
    void deleteTodo(Interactor.Callback<Void> callback);
    void copyTodo(UserBinder destBinder, Interactor.Callback<Void> callback);
    void createReferences(List<EntityBase> entities, Interactor.Callback<Void> callback);
    void deleteReference(BinderReference reference, Interactor.Callback<Void> callback);

    interface OnTodoProfileCallback {
        void onTodoUpdated();
        void onTodoDeleted();
        void onTodoReminderUpdated();
        void onActivitiesCreated(List activities);
        void onActivitiesUpdated(List activities);
        void onActivitiesDeleted(List activities);
        void onAttachmentsCreated(List attachments);
        void onAttachmentsUpdated(List attachments);
        void onAttachmentsDeleted(List attachments);
        void onCommentsCreated(List comments);
        void onCommentsUpdated(List comments);
        void onCommentsDeleted(List comments);
    }
}
