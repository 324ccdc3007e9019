/*
 * Keeps a single board-list subscription for one org. init stores the org id and event callback
 * and fetches the SDK, so it must run before subscribe or cleanup. subscribe drops any earlier
 * listener, registers a new one under a fresh random id, and sends a subscribing RETRIEVE_LIST
 * long request for the boards property that carries the same id. cleanup unregisters the listener.
 */
package com.belrazo.binder.model.interactor;

import app.text.StringChecks;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.GroupBinder;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class GroupBindersInteractorImpl implements GroupBindersInteractor {

    private static final String TAG = "GroupBindersInteractorImpl";

    public String orgId;
    public MxBinderSdk binderSdk;
    public String subscribeId;
    public final HashMap<String, GroupBinder> groupBindersById = new HashMap<>();
    /**
     * Event callback stored by init(). It may be null, because init() checks only the org id.
     */
    public OnGroupBinderCallback callback;

    @Override
    public void init(String orgId, OnGroupBinderCallback callback) {
        // Only a null org id is rejected. An empty string is accepted.
        if (orgId == null) {
            throw new IllegalArgumentException("Org id cannot be null!");
        } else {
            this.orgId = orgId;
            this.callback = callback;
            this.binderSdk = SdkFactory.getBinderSdk();
        }
    }

    @Override
    public void cleanup() {
        // Unregisters only while an id is held, then clears the id, so a second call does nothing.
        if (!StringChecks.isEmpty(this.subscribeId)) {
            this.binderSdk.unregisterSubscribeListener(this.subscribeId);
            this.subscribeId = null;
        }
    }

    @Override
    public void subscribe(Interactor.Callback<List<GroupBinder>> callback) {
        // Dropping the previous listener first ensures that at most one subscription stays
        // registered per instance.
        if (!StringChecks.isEmpty(this.subscribeId)) {
            this.binderSdk.unregisterSubscribeListener(this.subscribeId);
            this.subscribeId = null;
        }

        JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        // The same UUID is used as the listener key and as the request id. The listener is
        // registered before the request is sent.
        this.subscribeId = UUID.randomUUID().toString();
        this.binderSdk.registerSubscribeListener(this.subscribeId,
                new GroupBinderSubscribeListener(this, callback));

        req.setRequestId(this.subscribeId);
        req.setObjectId(this.orgId);
        req.setSubscribe(true);
        req.addDataItem("property", "boards");

        Log.i(TAG, "subscribe(), req={}", req);

        // Sent as a long request. Nothing is returned, and the list callback goes only to
        // GroupBinderSubscribeListener.
        this.binderSdk.sendLongRequest(req);
    }
}
