package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.util.TodoFactory;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import app.text.StringChecks;

public class BinderTodoListInteractorImpl implements
        BinderTodoListInteractor {
    public final HashMap todosById = new HashMap();

    public final MxBinderSdk binderSdk;
    public BinderObject binderObject;
    /**
     * This is the request id used as the SDK listener key for the current subscription, or null
     * when none is active.
     */
    public String subscribeId;
    public OnBinderTodoCallback todoCallback;

    public BinderTodoListInteractorImpl() {
        binderSdk = SdkFactory.getBinderSdk();
    }

    @Override
    public void init(BinderObject todo, OnBinderTodoCallback callback) {
        this.binderObject = todo;
        this.todoCallback = callback;
    }

    @Override
    public void cleanup() {
        if (!StringChecks.isEmpty(this.subscribeId)) {
            this.binderSdk.unregisterSubscribeListener(this.subscribeId);
            this.subscribeId = null;
        }
        this.todoCallback = null;
    }

    @Override
    @Deprecated
    public void createTodo(String name, String note, List<String> addressees,
                           final Callback<BinderTodo> callback) {
        // An empty name throws IllegalArgumentException before anything is sent.
        if (StringChecks.isEmpty(name)) {
            throw new IllegalArgumentException("<title> must not be empty");
        } else {
            JsonRequest req = com.google.android.gms.internal.places.a_2.u("CREATE_TODO");
            req.setObjectId(this.binderObject.getObjectId());
            req.addDataItem("name", name);
            // The note and the mentioned user ids are optional and are added only when non-empty.
            if (!StringChecks.isEmpty(note)) {
                req.addDataItem("note", note);
            }
            if (addressees != null && !addressees.isEmpty()) {
                req.addDataItem("mentioned_user_ids", addressees);
            }
            Log.i("BinderTodoListInteractorImpl", "createTodo(), req={}", req);
            this.binderSdk.sendRequest(req, new BinderTodoResponseListener(this, callback));
        }
    }

    @Override
    public void retrieveAllTodoList(final Callback<List<AbsTodo>> callback) {
        JsonRequest req = com.google.android.gms.internal.places.a_2.u("RETRIEVE_LIST");
        req.setObjectId(this.binderObject.getObjectId());
        req.addDataItem("property", "todos");
        Log.i("BinderTodoListInteractorImpl", "retrieveAllTodoList(), req={}", req);
        this.binderSdk.sendRequest(req, new BinderTodoListResponseListener(this, callback));
    }

    @Override
    public void retrieveCompletedTodoList(final Callback<List<AbsTodo>> callback) {
        JsonRequest req = com.google.android.gms.internal.places.a_2.u("RETRIEVE_LIST");
        req.setObjectId(this.binderObject.getObjectId());
        req.addDataItem("property", "todos");
        req.addFilter("is_complete");
        Log.i("BinderTodoListInteractorImpl", "retrieveCompletedTodoList(), req={}", req);
        this.binderSdk.sendRequest(req, new BinderTodoListResponseListener2(this, callback));
    }

    @Override
    public void retrieveOpenedTodoList(final Callback<List<AbsTodo>> callback) {
        JsonRequest req = com.google.android.gms.internal.places.a_2.u("RETRIEVE_LIST");
        req.setObjectId(this.binderObject.getObjectId());
        req.addDataItem("property", "todos");
        req.addFilter("is_open");
        Log.i("BinderTodoListInteractorImpl", "retrieveOpenedTodoList(), req={}", req);
        this.binderSdk.sendRequest(req, new BinderTodoListSubscribeListener(this, callback));
    }

    @Override
    public void subscribe(Callback<List<AbsTodo>> callback) {
        // Any earlier subscription is unregistered first, so repeated calls leave only one
        // listener registered.
        if (!StringChecks.isEmpty(this.subscribeId)) {
            this.binderSdk.unregisterSubscribeListener(this.subscribeId);
            this.subscribeId = null;
        }

        JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        // The listener is registered under a new random id, and that same id becomes the request
        // id, before the long request is sent.
        this.subscribeId = UUID.randomUUID().toString();
        this.binderSdk
                .registerSubscribeListener(this.subscribeId, new TodoListSubscribeListener(this, callback));
        req.setRequestId(this.subscribeId);
        req.setObjectId(this.binderObject.getObjectId());
        req.setSubscribe(true);
        req.addDataItem("property", "todos");
        Log.i("BinderTodoListInteractorImpl", "subscribe(), req={}", req);
        this.binderSdk.sendLongRequest(req);
    }

    @Override
    public void moveTodo(AbsTodo src, AbsTodo before, final Callback<Void> callback) {
        // A null src only logs, and the callback is not called.
        if (src == null) {
            Log.w("BinderTodoListInteractorImpl", "moveTodo(), <todo> cannot be null");
        } else {
            JsonRequest req = com.google.android.gms.internal.places.a_2.u("BOARD_REORDER_TODO");
            req.setObjectId(this.binderObject.getObjectId());
            req.addDataItem("src_todo", src.getId());
            // When before is null, "before_todo" is left out of the request.
            if (before != null) {
                req.addDataItem("before_todo", before.getId());
            }
            Log.i("BinderTodoListInteractorImpl", "moveTodo(), req={}", req);
            this.binderSdk.sendRequest(req, new DefaultResponseListener(callback));
        }
    }

    public final void handleTodosResponse(JsonResponse resp, Callback callback) {
        if (resp.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List todos = new ArrayList();
            String[] todoIds = resp.stringArrayValueWithKey("data");
            if (todoIds != null) {
                String[] ids = todoIds;
                int count = todoIds.length;

                for (int i = 0; i < count; ++i) {
                    String todoId = ids[i];
                    AbsTodo todo = (AbsTodo) this.todosById.get(todoId);
                    if (todo == null) {
                        String type = this.binderSdk
                                .getPropertyStringValue(this.binderObject.getObjectId(), todoId, "todo_type");
                        todo = TodoFactory.newTodo(type);
                        todo.setId(todoId);
                        todo.setObjectId(this.binderObject.getObjectId());
                        this.todosById.put(todoId, todo);
                    }

                    todos.add(todo);
                }
            }

            // A missing "data" array still completes, with an empty list.
            if (callback != null) {
                callback.onCompleted(todos);
            }
        } else if (callback != null) {
            callback.onError(resp.getErrorCode(), resp.getErrorDescription());
        }

    }

    @Override
    public void moveTodo(BinderTodo todo, UserBinder binder, Callback<Void> callback) {
    }
}
