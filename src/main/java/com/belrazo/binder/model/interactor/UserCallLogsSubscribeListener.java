/*
 * Keeps the current user's call logs in step with the server through a subscription. The subscribe
 * reply is passed whole, with the caller's callback, to the interactor's handleCallLogsResponse.
 * Later change notices are applied here to the interactor's callLogs map, keyed by id. They are
 * then reported through its callLogCallback, grouped as created, updated and deleted.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.UserCallLog;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class UserCallLogsSubscribeListener implements MxBinderSdk.OnSubscribeListener {

    public final UserCallLogsInteractorImpl interactor;
    public final Interactor.Callback callback;

    public UserCallLogsSubscribeListener(UserCallLogsInteractorImpl interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public final void onExecute(final JsonResponse jsonResponse, final String lineContent) {
        interactor.handleCallLogsResponse(jsonResponse, callback);
    }

    @Override
    public final void onResponse(final JsonResponse jsonResponse, final String lineContent) {
        UserCallLogsInteractorImpl interactor = this.interactor;

        // A null reply only logs a warning and returns before callLogs is touched.
        if (jsonResponse == null) {
            Log.w("UserCallLogsInteractorImpl", "handleCallLogsUpdate(), no response content!");
            return;
        }

        // The user must be set, because new entries take their object id from it; without a user,
        // the whole notice is dropped.
        if (interactor.user == null) {
            Log.w("UserCallLogsInteractorImpl", "checkUserValid: current user object is null!");
            return;
        }

        // A non-SUCCESS notice is dropped silently and reaches neither callback.
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {

            List<UserCallLog> created = null;
            List<UserCallLog> updated = null;
            List<UserCallLog> deleted = null;

            JsonResponseData jsonResponseData = jsonResponse.getDatas();
            if (jsonResponseData != null) {
                List<JsonResponseData> datas = jsonResponseData.datasWithKey("call_logs");
                if (datas != null) {
                    for (JsonResponseData data : datas) {
                        String id = data.stringValueWithKey("id");
                        String operation = data.stringValueWithKey("operation");
                        // An ADD for a known id reuses the stored entry and still reports it as
                        // created. A new entry is stored so that later UPDATE and DELETE notices
                        // can find it.
                        if ("ADD".equals(operation)) {
                            UserCallLog todo = (UserCallLog) interactor.callLogs.get(id);
                            if (todo == null) {
                                todo = new UserCallLog();
                                todo.setId(id);
                                todo.setObjectId(interactor.user.getObjectId());
                                interactor.callLogs.put(id, todo);
                            }
                            if (created == null) created = new ArrayList<>();
                            created.add(todo);
                        } else if ("UPDATE".equals(operation)) {
                            UserCallLog call = (UserCallLog) interactor.callLogs.get(id);
                            if (call != null) {
                                if (updated == null) updated = new ArrayList<>();
                                updated.add(call);
                            }
                        } else if ("DELETE".equals(operation)) {
                            UserCallLog call = (UserCallLog) interactor.callLogs.remove(id);
                            if (call != null) {
                                if (deleted == null) deleted = new ArrayList<>();
                                deleted.add(call);
                            }
                        }
                    }
                }
            }

            // Example: ADD a, ADD b, DELETE a gives created [a, b] and deleted [a], so
            // onUserCallLogsCreated([a, b]) is followed by onUserCallLogsDeleted([a]). Empty
            // groups fire nothing.
            if (interactor.callLogCallback != null) {
                if (created != null && !created.isEmpty()) {
                    interactor.callLogCallback.onUserCallLogsCreated(created);
                }
                if (updated != null && !updated.isEmpty()) {
                    interactor.callLogCallback.onUserCallLogsUpdated(updated);
                }
                if (deleted != null && !deleted.isEmpty()) {
                    interactor.callLogCallback.onUserCallLogsDeleted(deleted);
                }
            }
        }
    }

}
