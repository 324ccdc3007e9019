/*
 * Keeps a user's call logs in step with the server. It builds JSON requests to create, update,
 * delete, fetch and subscribe to call logs, and sends each one through the binder SDK with a
 * listener built around the caller's callback; list and create listeners also receive this
 * interactor. Parsed entries are cached by id in callLogs, and every access to that map locks on
 * it, so repeated responses reuse the same UserCallLog objects. Every request reads its object id
 * from user, so init must run first; cleanup drops the subscription, empties the cache and forgets
 * the callback.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.UserCallLog;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import app.text.StringChecks;

public class UserCallLogsInteractorImpl implements UserCallLogsInteractor {
    /**
     * Set by init and read for the object id of every request; only the update and subscribe
     * methods check it for null first.
     */
    public UserObject user;
    /**
     * Request id of the live subscription, null or empty when none is registered; it is also the
     * key used to unregister it.
     */
    public String subscribeId;
    public OnUserCallLogCallback callLogCallback;
    /**
     * Maps a call-log id string to its UserCallLog; all access synchronizes on the map itself, so
     * parsing a response never interleaves with cleanup or clearLogs.
     */
    public final HashMap callLogs = new HashMap();
    public final MxBinderSdk binderSdk;

    public UserCallLogsInteractorImpl() { this.binderSdk = SdkFactory.getBinderSdk(); }

    // Caches the returned call logs by id and hands them to the callback
    public final void handleCallLogsResponse(JsonResponse response, Interactor.Callback cb) {
        JsonResponseData respData = null;
        // A null response returns at once, so neither onCompleted nor onError reaches cb.
        if (response == null) {
            Log.w("UserCallLogsInteractorImpl", "handleCallLogsResponse: no response content!");
            return;
        }
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            respData = response.getDatas();
            // Stays null when the response has no data or no call_logs key, and is then passed to
            // onCompleted as null rather than as an empty list.
            List callLogs = null;
            if (respData != null) {
                List dataArr = respData.datasWithKey("call_logs");
                if (dataArr != null) {
                    callLogs = new ArrayList();
                    // Lookup and insert run under one lock, so two responses carrying the same id
                    // cannot create two objects for it.
                    synchronized (this.callLogs) {
                        Iterator iterator = dataArr.iterator();

                        while(iterator.hasNext()) {
                            JsonResponseData data = (JsonResponseData)iterator.next();
                            String callLogId = data.stringValueWithKey("id");
                            // Cached ids reuse their existing object; e.g. a response with ids a,b
                            // followed by one with b,c leaves three cached objects, with b shared
                            // by both result lists.
                            UserCallLog callLog = (UserCallLog) this.callLogs.get(callLogId);
                            if (callLog == null) {
                                callLog = new UserCallLog();
                                callLog.setId(callLogId);
                                // New entries take their object id from the current profile user,
                                // not from the user field given to init.
                                callLog.setObjectId(MyProfileInteractorImpl.getInstance().getCurrentUser().getObjectId());
                                this.callLogs.put(callLogId, callLog);
                            }

                            // The result keeps response order and holds reused and new entries
                            // alike; an id repeated within one response appears twice, pointing at
                            // the same object.
                            callLogs.add(callLog);
                        }
                    }
                }
            }

            if (cb != null) {
                cb.onCompleted(callLogs);
            }
        } else if (cb != null) {
            cb.onError(response.getErrorCode(), response.getErrorDescription());
        }

    }

    @Override
    public void init(UserObject user, OnUserCallLogCallback callback) {
        this.user = user;
        this.callLogCallback = callback;
    }

    @Override
    public void cleanup() {
        if (!StringChecks.isEmpty(this.subscribeId)) {
            this.binderSdk.unregisterSubscribeListener(this.subscribeId);
            this.subscribeId = null;
        }

        synchronized (this.callLogs) {
            this.callLogs.clear();
        }
        this.callLogCallback = null;
    }

    @Override
    public void updateCallLog(UserCallLog log, int callStatus, String meetId, String meetBinderId, Interactor.Callback<Void> cb) {
        // A null log only logs a warning, and cb is never called.
        if (log == null) {
            Log.w("UserCallLogsInteractorImpl", "updateCallLog: <log> cannot be null!");
        } else {
            if (this.user == null) {
                Log.w("UserCallLogsInteractorImpl", "checkUserValid: current user object is null!");
                return;
            }
            // Each request gets a fresh random request id, the log id as item and the user as
            // object.
            JsonRequest reqObj = new JsonRequest("USER_UPDATE_CALL_LOG");
            reqObj.setRequestId(UUID.randomUUID().toString());
            reqObj.setItemId(log.getId());
            reqObj.setObjectId(this.user.getObjectId());
            reqObj.addDataItem("call_status", callStatus);
            // Board and session fields are optional and are left out of the request when empty.
            if (!StringChecks.isEmpty(meetBinderId)) {
                reqObj.addDataItem("board_id", meetBinderId);
            }

            if (!StringChecks.isEmpty(meetId)) {
                reqObj.addDataItem("session_key", meetId);
            }

            // Client type is fixed at 10 here, while createCallLog takes it from CallLogParam.
            reqObj.addDataItem("call_client_type", 10);
            Log.i("UserCallLogsInteractorImpl", "updateCallLog: req={}", reqObj);
            this.binderSdk.sendRequest(reqObj, new ResultlessResponseListener(cb));
        }
    }

    /**
     * Same request as the overload above without the meeting fields, answered through
     * CallLogUpdateResponseListener instead.
     */
    @Override
    public void updateCallLog(UserCallLog log, int callStatus, Interactor.Callback<Void> cb) {
        if (log == null) {
            Log.w("UserCallLogsInteractorImpl", "updateCallLog: <log> cannot be null!");
        } else {
            if (this.user == null) {
                Log.w("UserCallLogsInteractorImpl", "checkUserValid: current user object is null!");
                return;
            }
            JsonRequest reqObj = new JsonRequest("USER_UPDATE_CALL_LOG");
            reqObj.setRequestId(UUID.randomUUID().toString());
            reqObj.setItemId(log.getId());
            reqObj.setObjectId(this.user.getObjectId());
            reqObj.addDataItem("call_status", callStatus);
            reqObj.addDataItem("call_client_type", 10);
            Log.i("UserCallLogsInteractorImpl", "updateCallLog: req={}", reqObj);
            this.binderSdk.sendRequest(reqObj, new CallLogUpdateResponseListener(cb));
        }
    }

    @Override
    public void createCallLog(CallLogParam param, Interactor.Callback<UserCallLog> cb) {
        if (param == null) {
            Log.w("UserCallLogsInteractorImpl", "createCallLog: <param> cannot be null!");
        } else {
            JsonRequest reqObj = com.google.android.gms.internal.places.a_2.u("USER_CREATE_CALL_LOG");
            // user is read here without a null check, so init must already have run.
            reqObj.setObjectId(this.user.getObjectId());
            reqObj.addDataItem("call_type", param.callType);
            reqObj.addDataItem("call_status", param.callStatus);
            reqObj.addDataItem("call_client_type", param.clientType);
            if (!StringChecks.isEmpty(param.meetBinderId)) {
                reqObj.addDataItem("board_id", param.meetBinderId);
            }

            if (!StringChecks.isEmpty(param.meetId)) {
                reqObj.addDataItem("session_key", param.meetId);
            }

            if (!StringChecks.isEmpty(param.peerUserId)) {
                reqObj.addDataItem("peer_user_id", param.peerUserId);
            }

            // peer_client_type is always sent, even when the other peer fields are empty.
            reqObj.addDataItem("peer_client_type", param.peerClientType);
            if (!StringChecks.isEmpty(param.peerSipAddress)) {
                reqObj.addDataItem("peer_sip_address", param.peerSipAddress);
            }

            Log.i("UserCallLogsInteractorImpl", "createCallLog: req={}", reqObj);
            this.binderSdk.sendRequest(reqObj, new UserCallLogResponseListener(this, cb));
        }
    }

    @Override
    public void deleteCallLog(UserCallLog log, Interactor.Callback<Void> cb) {
        // Sends USER_DELETE_CALL_LOG carrying the log id; this method does not touch the cached
        // entry.
        if (log == null) {
            Log.w("UserCallLogsInteractorImpl", "deleteCallLog: <log> cannot be null!");
        } else {
            JsonRequest reqObj = com.google.android.gms.internal.places.a_2.u("USER_DELETE_CALL_LOG");
            reqObj.setObjectId(this.user.getObjectId());
            reqObj.addDataItem("call_log_id", log.getId());
            Log.i("UserCallLogsInteractorImpl", "deleteCallLog: req={}", reqObj);
            this.binderSdk.sendRequest(reqObj, new NotifyResponseListener(cb));
        }
    }

    @Override
    public void clearLogs() {
        // Sends one delete request per cached log, with no callback, while holding the lock; the
        // map itself is not emptied here.
        synchronized (this.callLogs) {
            Set entries = this.callLogs.entrySet();
            if (entries != null) {
                Iterator iterator = entries.iterator();

                while(iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    this.deleteCallLog((UserCallLog) entry.getValue(), null);
                }
            }

        }
    }

    @Override
    public void retrieveCallLogs(Interactor.Callback<List<UserCallLog>> cb) {
        // One-shot fetch of the call_logs property; it registers no listener id and leaves any
        // live subscription in place.
        JsonRequest reqObj = com.google.android.gms.internal.places.a_2.u("RETRIEVE_LIST");
        reqObj.setObjectId(this.user.getObjectId());
        reqObj.addDataItem("property", "call_logs");
        Log.i("UserCallLogsInteractorImpl", "subscribeCallLogs: req={}", reqObj);
        this.binderSdk.sendRequest(reqObj, new UserCallLogsResponseListener(this, cb));
    }

    @Override
    public void subscribeCallLogs(Interactor.Callback<List<UserCallLog>> cb) {
        if (this.user == null) {
            Log.w("UserCallLogsInteractorImpl", "checkUserValid: current user object is null!");
            return;
        }
        // An older subscription is dropped first, so only one listener stays registered per
        // interactor.
        if (!StringChecks.isEmpty(this.subscribeId)) {
            this.binderSdk.unregisterSubscribeListener(this.subscribeId);
            this.subscribeId = null;
        }

        JsonRequest reqObj = new JsonRequest("RETRIEVE_LIST");
        // The listener is registered under the new id before the request goes out, so replies
        // tagged with that request id already have a handler.
        this.subscribeId = UUID.randomUUID().toString();
        this.binderSdk.registerSubscribeListener(this.subscribeId, new UserCallLogsSubscribeListener(this, cb));
        reqObj.setRequestId(this.subscribeId);
        reqObj.setObjectId(this.user.getObjectId());
        reqObj.setSubscribe(true);
        reqObj.addDataItem("property", "call_logs");
        Log.i("UserCallLogsInteractorImpl", "subscribeCallLogs: req={}", reqObj);
        // The subscribed request goes out through sendLongRequest, while one-shot requests use
        // sendRequest.
        this.binderSdk.sendLongRequest(reqObj);
    }
}
