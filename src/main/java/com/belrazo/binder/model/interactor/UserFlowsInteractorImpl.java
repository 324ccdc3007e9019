/*
 * Manages the signed-in user's flows through the binder SDK that SdkFactory supplies at
 * construction. It offers a subscription to the "user_flows" list, optionally limited to to-do
 * items, plus access and dismiss requests for single flows. subscribe keeps one live subscription
 * by unregistering any earlier listener before registering a new one under a fresh random id, and
 * cleanup removes it.
 */
package com.belrazo.binder.model.interactor;

import app.text.StringChecks;

import com.google.android.gms.internal.places.a_2;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.UserFlow;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class UserFlowsInteractorImpl
        implements UserFlowsInteractor
{
    private static final String TAG = "UserFlowsInteractorImpl";

    public final MxBinderSdk binderSdk = SdkFactory.getBinderSdk();

    public OnUserFlowCallback flowCallback;

    public final HashMap<String, UserFlow> flows = new HashMap<>();
    /**
     * Shared by the listener registration and the request id of the live subscription; empty means
     * none is active.
     */
    public String subscribeId;

    @Override
    public void init(OnUserFlowCallback callback)
    {
        this.flowCallback = callback;
    }

    @Override
    public void cleanup()
    {
        if (!StringChecks.isEmpty(subscribeId)) {
            binderSdk.unregisterSubscribeListener(subscribeId);
            subscribeId = null;
        }
    }

    @Override
    public void subscribe(final Interactor.Callback<List<UserFlow>> callback)
    {
        // The one-argument form subscribes to all flows, without the to-do filter.
        subscribe(false, callback);
    }

    @Override
    public void subscribe(boolean todoOnly, final Interactor.Callback<List<UserFlow>> callback)
    {
        Log.i(TAG, "subscribe");
        if (!StringChecks.isEmpty(subscribeId)) {
            binderSdk.unregisterSubscribeListener(subscribeId);
            subscribeId = null;
        }

        JsonRequest request = new JsonRequest("RETRIEVE_LIST");
        subscribeId = UUID.randomUUID().toString();
        // Registering before sending, with the same id set as the request id, routes replies for
        // this subscription to the new UserFlowsListener.
        binderSdk.registerSubscribeListener(subscribeId,
                new UserFlowsListener(this, callback));
        request.setRequestId(subscribeId);
        request.setObjectId(binderSdk.getUserId());
        request.setSubscribe(true);
        request.addDataItem("property", "user_flows");
        if (todoOnly) {
            request.addFilter("is_todo");
        }
        Log.i(TAG, "subscribe(), req={}", request);
        binderSdk.sendLongRequest(request);
    }

    @Override
    public void access(final UserFlow flow, final Interactor.Callback<Void> callback)
    {
        Log.i(TAG, "access: flow={}", flow);
        // A null flow is reported to the callback as error 404 "No flow object", and no request is
        // sent.
        if (flow == null) {
            Log.w(TAG, "access: <flow> must not be null!");
            if (callback != null) {
                callback.onError(404, "No flow object");
            }
            return;
        }
        JsonRequest req = new JsonRequest("ACCESS_USER_FLOW");
        req.setRequestId(UUID.randomUUID().toString());
        // access identifies the flow as the request's item id, under the current user's object.
        req.setItemId(flow.getId());
        req.setObjectId(binderSdk.getUserId());

        Log.i(TAG, "access: req={}", req);
        // The reply goes to a PageResultListener wrapping the caller's callback.
        binderSdk.sendRequest(req, new PageResultListener(callback));
    }

    @Override
    public void dismiss(UserFlow flow, final Interactor.Callback<Void> callback)
    {
        Log.i(TAG, "dismiss: flow={}",flow);
        if (flow == null) {
            Log.w(TAG, "dismiss: <flow> must not be null!");
            if (callback != null) {
                callback.onError(404, "No flow object");
            }
            return;
        }

        // Unlike access, dismiss sends the flow id as a "flow_id" data item.
        JsonRequest req = a_2.u("DISMISS_USER_FLOW");
        req.setObjectId(binderSdk.getUserId());
        req.addDataItem("flow_id", flow.getId());

        Log.i(TAG, "dismiss: req={}", req);
        // The reply is routed to a CallbackResponseListener2 that wraps the caller's callback.
        binderSdk.sendRequest(req, new CallbackResponseListener2(callback));
    }
}
