package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.util.CoreFileUtil;
import com.belrazo.core.internal.RequestIdHelper;
import com.belrazo.core.internal.TodoUpdateListener;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.util.Log;
import app.text.StringChecks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class TodoProfileInteractorImpl implements TodoProfileInteractor {

    /**
     * Fetched once when the object is built; every request and every listener registration in this
     * class goes through this one SDK instance.
     */
    public final MxBinderSdk binderSdk = SdkFactory.getBinderSdk();

    /**
     * Stored by init even when null, but init only subscribes when both this callback and the
     * to-do are non-null.
     */
    public TodoProfileInteractor.OnTodoProfileCallback profileCallback;

    /**
     * Non-empty while the to-do update listener is registered. init reuses it instead of
     * registering again, and cleanup clears it after unsubscribing.
     */
    public String todoListenerId;
    /**
     * The comments, activities and references ids below each hold the UUID of the current list
     * subscription. The matching subscribe method replaces it, and cleanup unregisters it and sets
     * it to null.
     */
    public String commentsListenerId;
    public String activitiesListenerId;
    public String referencesListenerId;
    /**
     * The to-do every request targets; replaced on each init call.
     */
    public BinderTodo todo;

    public final HashMap itemMap = new HashMap<>();
    public final HashMap<String, BinderFeed> listenerMap = new HashMap<>();
    public final HashMap<String, BinderReference> callbackMap = new HashMap<>();

    public TodoProfileInteractorImpl() {

    }

    @Override
    public void init(BinderTodo todo, TodoProfileInteractor.OnTodoProfileCallback profileCallback) {
        this.todo = todo;
        this.profileCallback = profileCallback;
        // Both values are stored above, but nothing is subscribed when either is null, so the
        // to-do listener id stays unset.
        if (todo != null && profileCallback != null) {
            JsonRequest req = new JsonRequest("SUBSCRIBE_BOARD_TODO");
            // A second init call keeps the existing listener and its id and only sends a fresh
            // subscribe request, so at most one to-do listener is registered per instance.
            if (StringChecks.isEmpty(todoListenerId)) {
                todoListenerId = UUID.randomUUID().toString();
                this.binderSdk.registerSubscribeListener(todoListenerId, new TodoUpdateListener(this));
            }

            // Using the listener id as the request id ties this subscription to the listener
            // registered under the same id.
            req.setRequestId(this.todoListenerId);
            req.setItemId(this.todo.getId());
            req.setObjectId(this.todo.getObjectId());
            req.setSubscribe(true);

            Log.i("TodoProfileInteractorImpl", "subscribe(), req={}", req);
            this.binderSdk.sendLongRequest(req);
        }
    }

    @Override
    public void cleanup() {
        // The three list listeners are released first. Each id is then nulled, so a second cleanup
        // call skips every branch and sends nothing.
        if (!StringChecks.isEmpty(this.commentsListenerId)) {
            this.binderSdk.unregisterSubscribeListener(this.commentsListenerId);
            this.commentsListenerId = null;
        }

        if (!StringChecks.isEmpty(this.activitiesListenerId)) {
            this.binderSdk.unregisterSubscribeListener(this.activitiesListenerId);
            this.activitiesListenerId = null;
        }

        if (!StringChecks.isEmpty(this.referencesListenerId)) {
            this.binderSdk.unregisterSubscribeListener(this.referencesListenerId);
            this.referencesListenerId = null;
        }

        // The to-do subscription is only torn down when init actually registered one. The
        // unsubscribe request is sent before the listener is removed, and no result listener is
        // passed for it.
        if (!StringChecks.isEmpty(this.todoListenerId)) {
            JsonRequest req = com.google.android.gms.internal.places.a_2.u("UNSUBSCRIBE_BOARD_TODO");
            req.setItemId(todo.getId());
            req.setObjectId(todo.getObjectId());

            Log.i("TodoProfileInteractorImpl", "unsubscribe(), req={}", req);
            this.binderSdk.sendRequest(req, null);
            this.binderSdk.unregisterSubscribeListener(this.todoListenerId);
            this.todoListenerId = null;
        }
    }


    //////////////////////////////////////////////////////////////////
    // To-Do Method
    //////////////////////////////////////////////////////////////////

    @Override
    public void updateName(String newName, Interactor.Callback<Void> callback) {
        // The check runs before any request is built, so an empty name throws
        // IllegalArgumentException and nothing is sent. updateNote has no such check.
        if (StringChecks.isEmpty(newName)) {
            throw new IllegalArgumentException("<name> must not be empty!");
        }

        JsonRequest req = com.google.android.gms.internal.places.a_2.u("UPDATE_TODO");
        req.setItemId(todo.getId());
        req.setObjectId(todo.getObjectId());
        // The data holds only the name key; note, due time and the other fields are left out of
        // the request.
        req.addDataItem("name", newName);

        this.binderSdk.sendRequest(req, new SuccessCallbackListener(callback));
    }

    @Override
    public void updateNote(String newNote, Interactor.Callback<Void> callback) {
        // newNote is sent as given, including null or empty values.
        JsonRequest req = com.google.android.gms.internal.places.a_2.u("UPDATE_TODO");
        req.setItemId(todo.getId());
        req.setObjectId(todo.getObjectId());
        req.addDataItem("note", newNote);

        this.binderSdk.sendRequest(req, new GenericCallbackListener(callback));
    }

    @Override
    public void assignTo(UserObject user, Interactor.Callback<Void> callback) {
        JsonRequest req = com.google.android.gms.internal.places.a_2.u("ASSIGN_TODO");
        req.setItemId(this.todo.getId());
        req.setObjectId(this.todo.getObjectId());
        // With a null user the ASSIGN_TODO request goes out with no assignee fields. team_id is
        // added only when the user is a TeamMember.
        if(user != null) {
            req.addDataItem("assignee_item_id", user.getId());
            if(user instanceof TeamMember) {
                req.addDataItem("team_id", ((TeamMember) user).getTeamId());
            }
        }

        Log.i("TodoProfileInteractorImpl", "assignTo(), req={}", req);
        this.binderSdk.sendRequest(req, new CompletionListener(callback));
    }

    @Override
    public void markCompleted(boolean completed, Interactor.Callback<Void> callback) {
        JsonRequest req = com.google.android.gms.internal.places.a_2.u("UPDATE_TODO");
        req.setItemId(this.todo.getId());
        req.setObjectId(this.todo.getObjectId());
        // The flag is sent as is_complete, so the same method covers both completing and
        // reopening.
        req.addDataItem("is_complete", completed);

        this.binderSdk.sendRequest(req, new StatusResponseListener(callback));
    }

    @Override
    public void markFlagged(boolean flagged, Interactor.Callback<Void> callback) {
        JsonRequest req = com.google.android.gms.internal.places.a_2.u("UPDATE_TODO");
        req.setItemId(this.todo.getId());
        req.setObjectId(this.todo.getObjectId());
        // The flag is stored under is_favorite.
        req.addDataItem("is_favorite", flagged);

        this.binderSdk.sendRequest(req, new SimpleResultListener(callback));
    }

    @Override
    public void setDueDate(long dueDate, Interactor.Callback<Void> callback) {
        JsonRequest req = com.google.android.gms.internal.places.a_2.u("UPDATE_TODO");
        req.setItemId(this.todo.getId());
        req.setObjectId(this.todo.getObjectId());
        // Unlike update(), a value of -1 gets no special handling here and is sent as the due
        // time.
        req.addDataItem("due_time", dueDate);

        Log.i("TodoProfileInteractorImpl", "setDueDate(), req={}", req);
        this.binderSdk.sendRequest(req, new RescheduleDateSetListener(callback));
    }

    @Override
    public void setReminderMe(long remindTime, Interactor.Callback<Void> callback) {
        JsonRequest req = com.google.android.gms.internal.places.a_2.u("TODO_SET_REMINDER");
        req.setItemId(this.todo.getId());
        req.setObjectId(this.todo.getObjectId());
        req.addDataItem("reminder_time", remindTime);

        Log.i("TodoProfileInteractorImpl", "setReminderMe(), req={}", req);
        this.binderSdk.sendRequest(req, new PlainResultListener(callback));
    }

    @Override
    public void update(String name, List<String> mentionedIds, String note, long duteTime, Interactor.Callback<Void> callback) {
        // Combines several edits in one UPDATE_TODO request. A null name, a null note or a due
        // time of -1 leaves that field out. For example, update(null, ids, "x", -1, cb) sends only
        // note "x".
        JsonRequest req = com.google.android.gms.internal.places.a_2.u("UPDATE_TODO");
        req.setItemId(this.todo.getId());
        req.setObjectId(this.todo.getObjectId());

        // Records whether any field was added; a request with no fields is never sent.
        boolean bUpdate = false;
        if (name != null) {
            req.addDataItem("name", name);
            // Mentions go only with a name, so mentionedIds is dropped whenever name is null.
            if (mentionedIds != null && !mentionedIds.isEmpty()) {
                req.addDataItem("mentioned_user_ids", mentionedIds);
            }

            bUpdate = true;
        }

        if (null != note) {
            req.addDataItem("note", note);
            bUpdate = true;
        }

        // -1 means the due time is left unchanged
        if (duteTime != -1L) {
            req.addDataItem("due_time", duteTime);

            bUpdate = true;
        }

        // When nothing changed only a warning is logged and the callback is never invoked, so
        // callers should not wait on it.
        if (bUpdate) {
            this.binderSdk.sendRequest(req, new VoidResponseWatcher(callback));
        } else {
            Log.w("TodoProfileInteractorImpl", "update: no change!");
        }
    }

    //////////////////////////////////////////////////////////////////
    // To-Do Comments Subscribe
    //////////////////////////////////////////////////////////////////

    @Override
    public void subscribeComments(Interactor.Callback<List<BinderComment>> callback) {
        // Releasing the old listener first keeps at most one comments subscription per instance;
        // each call then gets a new UUID.
        if (!StringChecks.isEmpty(this.commentsListenerId)) {
            this.binderSdk.unregisterSubscribeListener(this.commentsListenerId);
            this.commentsListenerId = null;
        }

        // RETRIEVE_LIST is generic; the "property" data item chooses which list of the to-do is
        // returned, here comments.
        JsonRequest req = new JsonRequest("RETRIEVE_LIST");

        // The listener is registered under the new id before the request carrying that id is sent,
        // so it is already in place when the request goes out.
        this.commentsListenerId = UUID.randomUUID().toString();
        this.binderSdk.registerSubscribeListener(this.commentsListenerId, new TodoCommentsSubscribeListener(this, callback));
        req.setRequestId(this.commentsListenerId);
        req.setObjectId(this.todo.getObjectId());
        req.setItemId(this.todo.getId());
        req.setSubscribe(true);
        req.addDataItem("property", "comments");

        Log.i("TodoProfileInteractorImpl", "subscribeComments(), req={}", req);
        this.binderSdk.sendLongRequest(req);
    }

    //////////////////////////////////////////////////////////////////
    // To-Do Comments Method
    //////////////////////////////////////////////////////////////////

    @Override
    public void createComment(String text, List<String> mentionIds, String path, long durInms, Interactor.Callback<BinderComment> callback) {

        // An empty path makes a text-only CREATE_TODO_COMMENT; a non-empty path makes an
        // UPLOAD_TODO_COMMENT carrying a file.
        JsonRequest req = new JsonRequest(StringChecks.isEmpty(path) ? "CREATE_TODO_COMMENT" : "UPLOAD_TODO_COMMENT");

        RequestIdHelper.assignRequestId(req);
        req.setItemId(this.todo.getId());
        req.setObjectId(this.todo.getObjectId());
        // The file is copied into the SDK's resource temp folder and the copy's absolute path is
        // sent with durInms. Text is optional here, so createComment("", null, "/a.m4a", 3000, cb)
        // sends path and duration 3000 with no text.
        if (StringChecks.isNotEmpty(path)) {
            req.addDataItem("path", CoreFileUtil.copyFileToDirectory(path, SdkFactory.getBinderSdk().getResourceTempFolder()).getAbsolutePath());
            req.addDataItem("duration", durInms);
        } else {
            // Without a path the text is the whole comment, so createComment("", null, null, 0,
            // cb) throws before anything is sent.
            if (StringChecks.isEmpty(text)) {
                throw new IllegalArgumentException("createComment(), <text> must not be empty!");
            }
        }

        if (StringChecks.isNotEmpty(text)) {
            req.addDataItem("text", text);
        }

        if (mentionIds != null && !mentionIds.isEmpty()) {
            req.addDataItem("mentioned_user_ids", mentionIds);
        }

        Log.i("TodoProfileInteractorImpl", "createComment(), req={}", req);
        this.binderSdk.sendBytesRequest(req, new TodoCommentResponseListener(this, callback));
    }

    @Override
    public void updateComment(BinderComment comment, String text, List<String> mentions, Interactor.Callback<Void> callback) {
        // A null comment or empty text only logs a warning and returns; the callback is never
        // invoked.
        if (comment == null) {
            Log.w("TodoProfileInteractorImpl", "<comment> cannot be null!");
            return;
        }

        if (StringChecks.isEmpty(text)) {
            Log.w("TodoProfileInteractorImpl", "<text> cannot be empty!");
            return;
        }

        JsonRequest req = new JsonRequest("UPDATE_TODO_COMMENT");
        req.setRequestId(UUID.randomUUID().toString());
        // Here the item id is the comment's own id. deleteComment instead uses the to-do's id and
        // passes the comment id as data.
        req.setItemId(comment.getId());
        req.setObjectId(this.todo.getObjectId());
        req.addDataItem("text", text);
        if (mentions != null && !mentions.isEmpty()) {
            req.addDataItem("mentioned_user_ids", mentions);
        }

        // Always flags the comment as modified.
        req.addDataItem("is_modified", Boolean.TRUE);

        Log.i("TodoProfileInteractorImpl", "updateComment(), req={}", req);
        this.binderSdk.sendBytesRequest(req, new BinderResultListener(callback));
    }

    @Override
    public void deleteComment(BinderComment comment, Interactor.Callback<Void> callback) {
        if (comment == null) {
            Log.w("TodoProfileInteractorImpl", "<comment> cannot be null!");
            return;
        }

        // Addresses the to-do and names the comment to delete through the comment_id data item.
        JsonRequest req = com.google.android.gms.internal.places.a_2.u("DELETE_TODO_COMMENT");
        req.setItemId(this.todo.getId());
        req.setObjectId(this.todo.getObjectId());
        req.addDataItem("comment_id", comment.getId());

        Log.i("TodoProfileInteractorImpl", "deleteComment(), req={}", req);
        this.binderSdk.sendRequest(req, new VoidResponseListenerF(callback));
    }


    //////////////////////////////////////////////////////////////////
    // To-Do Activities Subscribe
    //////////////////////////////////////////////////////////////////

    @Override
    public void subscribeActivities(Interactor.Callback<List<BinderFeed>> callback) {
        if (!StringChecks.isEmpty(this.activitiesListenerId)) {
            this.binderSdk.unregisterSubscribeListener(this.activitiesListenerId);
            this.activitiesListenerId = null;
        }

        JsonRequest req = new JsonRequest("RETRIEVE_LIST");

        this.activitiesListenerId = UUID.randomUUID().toString();
        this.binderSdk.registerSubscribeListener(this.activitiesListenerId, new TodoActivitiesSubscribeListener(this, callback));
        req.setRequestId(this.activitiesListenerId);
        req.setObjectId(this.todo.getObjectId());
        req.setItemId(this.todo.getId());
        req.setSubscribe(true);
        req.addDataItem("property", "todo_activities");

        Log.i("TodoProfileInteractorImpl", "subscribeActivities(), req={}", req);
        this.binderSdk.sendLongRequest(req);
    }


    //////////////////////////////////////////////////////////////////
    // To-Do References Subscribe
    //////////////////////////////////////////////////////////////////

    @Override
    public void subscribeReferences(Interactor.Callback<List<BinderReference>> callback) {
        if (!StringChecks.isEmpty(this.referencesListenerId)) {
            this.binderSdk.unregisterSubscribeListener(this.referencesListenerId);
            this.referencesListenerId = null;
        }

        JsonRequest req = new JsonRequest("RETRIEVE_LIST");

        this.referencesListenerId = UUID.randomUUID().toString();
        this.binderSdk.registerSubscribeListener(this.referencesListenerId, new TodoReferencesSubscribeListener(this, callback));
        req.setRequestId(this.referencesListenerId);
        req.setObjectId(this.todo.getObjectId());
        req.setItemId(this.todo.getId());
        req.setSubscribe(true);
        req.addDataItem("property", "todo_references");

        Log.i("TodoProfileInteractorImpl", "subscribeReferences(), req={}", req);
        this.binderSdk.sendLongRequest(req);
    }


    @Override
    public void deleteTodo(Interactor.Callback<Void> callback) {

        JsonRequest req = com.google.android.gms.internal.places.a_2.u("DELETE_TODO");
        req.setObjectId(this.todo.getObjectId());
        req.addDataItem("todo_id", this.todo.getId());

        Log.i("TodoProfileInteractorImpl", "deleteTodo(), req={}", req);
        this.binderSdk.sendRequest(req, new SuccessOrErrorResponseListener(callback));
    }

    @Override
    public void copyTodo(UserBinder destBinder, Interactor.Callback<Void> callback) {
        // A null destination logs a warning and returns without calling the callback.
        if (destBinder == null) {
            Log.w("TodoProfileInteractorImpl", "copyTodo(), <destBinder> cannot be null");
            return;
        }

        JsonRequest req = com.google.android.gms.internal.places.a_2.u("BOARD_COPY_TODO");
        req.setObjectId(this.todo.getObjectId());
        req.addDataItem("todo_id", this.todo.getId());
        // The target is the destination binder's id, while the object id still names the binder
        // that holds the to-do.
        req.addDataItem("to_board_id", destBinder.getBinderId());

        Log.i("TodoProfileInteractorImpl", "copyTodo(), req={}", req);
        this.binderSdk.sendRequest(req, new VoidResponseListenerD(callback));
    }

    @Override
    public void createReferences(List<EntityBase> entities, Interactor.Callback<Void> callback) {
        // A null or empty list only logs a warning and never invokes the callback.
        if (entities != null && !entities.isEmpty()) {
            List<String> pages = new ArrayList<>();
            List<String> files = new ArrayList<>();
            Iterator<EntityBase> iterator = entities.iterator();

            while (iterator.hasNext()) {
                EntityBase entity = iterator.next();
                // Entities are split by type. isInstance is false for null, so null entries and
                // other EntityBase types are skipped. For example, [file f1, page p1, comment c1]
                // gives files [f1] and pages [p1].
                if (BinderFile.class.isInstance(entity)) {
                    files.add(entity.getId());
                } else if (BinderPage.class.isInstance(entity)) {
                    pages.add(entity.getId());
                }
            }

            JsonRequest req = com.google.android.gms.internal.places.a_2.u("TODO_CREATE_REFERENCE");
            req.setItemId(this.todo.getId());
            req.setObjectId(this.todo.getObjectId());
            // Each key is added only when it has ids, so a list of only other types still sends
            // the request with neither key.
            if (!files.isEmpty()) {
                req.addDataItem("files", files);
            }

            if (!pages.isEmpty()) {
                req.addDataItem("pages", pages);
            }

            this.binderSdk.sendRequest(req, new VoidResponseListenerD3(callback));
        } else {
            Log.w("TodoProfileInteractorImpl", "createReferences(), no pages or files!");
        }
    }

    @Override
    public void deleteReference(final BinderReference reference, Interactor.Callback<Void> callback) {

        final JsonRequest req = com.google.android.gms.internal.places.a_2.u("TODO_DELETE_REFERENCE");
        req.setItemId(this.todo.getId());
        req.setObjectId(this.todo.getObjectId());
        req.addDataItem("todo_references", new String[]{reference.getId()});

        Log.i("TodoProfileInteractorImpl", "deleteReference(), req={}", req);
        this.binderSdk.sendRequest(req, new VoidResponseListenerF3(callback));
    }
}
