package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class TodoCommentsSubscribeListener implements MxBinderSdk.OnSubscribeListener {

    public final TodoProfileInteractorImpl todoProfile;
    public final Interactor.Callback callback;

    public TodoCommentsSubscribeListener(TodoProfileInteractorImpl todoProfile, Interactor.Callback callback) {
        this.todoProfile = todoProfile;
        this.callback = callback;
    }

    @Override
    public final void onExecute(final JsonResponse jsonResponse, final String lineContent) {
        TodoProfileInteractorImpl todoProfile = this.todoProfile;
        Interactor.Callback callback = this.callback;

        // A null reply is only logged, so the callback hears nothing.
        if (jsonResponse == null) {
            Log.w("TodoProfileInteractorImpl", "handleCommentsResponse(), no response content!");
            return;
        }

        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<BinderComment> comments = new ArrayList<>();
            List<JsonResponseData> commentDatas;
            JsonResponseData jsonResponseData = jsonResponse.getDatas();
            if (jsonResponseData != null && (commentDatas = jsonResponseData.datasWithKey("todo_comments")) != null) {
                for (JsonResponseData data : commentDatas) {
                    String commentId = data.stringValueWithKey("id");//comment id

                    BinderComment item = (BinderComment) todoProfile.itemMap.get(commentId);
                    if (item == null) {
                        item = new BinderComment();
                        item.setId(commentId);
                        item.setObjectId(todoProfile.todo.getObjectId());
                        todoProfile.itemMap.put(commentId, item);
                    }
                    comments.add(item);
                }
            }

            if (callback != null) {
                callback.onCompleted(comments);
            }
        } else {
            if (callback != null) {
                callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
            }
        }
    }

    @Override
    public final void onResponse(final JsonResponse jsonResponse, final String lineContent) {
        TodoProfileInteractorImpl todoProfile = this.todoProfile;

        if (jsonResponse == null) {
            Log.w("TodoProfileInteractorImpl", "handleCommentsUpdate(), no response content!");
            return;
        }

        // Only successful notices are applied; any other code type is dropped without reaching
        // either callback.
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {

            // Each list is created only when an entry of its kind appears, so a category with no
            // entries stays null and fires no callback.
            List<BinderComment> created = null;
            List<BinderComment> updated = null;
            List<BinderComment> deleted = null;

            JsonResponseData jsonResponseData = jsonResponse.getDatas();
            if (jsonResponseData != null) {
                List<JsonResponseData> metaDatas = jsonResponseData.datasWithKey("todo_comments");
                if (metaDatas != null) {
                    for (JsonResponseData metaData : metaDatas) {
                        String commentId = metaData.stringValueWithKey("id");
                        String operation = metaData.stringValueWithKey("operation");
                        // An ADD for an id already in itemMap reuses that object and still reports
                        // it as created.
                        if ("ADD".equals(operation)) {
                            BinderComment comment = (BinderComment) todoProfile.itemMap.get(commentId);
                            if (comment == null) {
                                comment = new BinderComment();
                                comment.setId(commentId);
                                comment.setObjectId(todoProfile.todo.getObjectId());
                                todoProfile.itemMap.put(commentId, comment);
                            }
                            if (created == null) created = new ArrayList<>();
                            created.add(comment);
                        } else if ("UPDATE".equals(operation)) {
                            BinderComment comment = (BinderComment) todoProfile.itemMap.get(commentId);
                            if (comment != null) {
                                if (updated == null) updated = new ArrayList<>();
                                updated.add(comment);
                            }
                        } else if ("DELETE".equals(operation)) {
                            // Removing the comment here means any later UPDATE for the same id is
                            // skipped.
                            BinderComment comment = (BinderComment) todoProfile.itemMap.remove(commentId);
                            if (comment != null) {
                                if (deleted == null) deleted = new ArrayList<>();
                                deleted.add(comment);
                            }
                        }
                    }
                }
            }

            // Example: ADD c1, UPDATE c2 (unknown), DELETE c1 gives created [c1] and deleted [c1],
            // so onCommentsCreated([c1]) runs before onCommentsDeleted([c1]). With a null
            // profileCallback, itemMap still changes but nothing is reported.
            if (todoProfile.profileCallback != null) {
                if (created != null && !created.isEmpty()) {
                    todoProfile.profileCallback.onCommentsCreated(created);
                }
                if (updated != null && !updated.isEmpty()) {
                    todoProfile.profileCallback.onCommentsUpdated(updated);
                }
                if (deleted != null && !deleted.isEmpty()) {
                    todoProfile.profileCallback.onCommentsDeleted(deleted);
                }
            }
        }
    }

}
