/*
 * Opens subscriptions for one transaction's steps and references through the shared binder SDK.
 * The two subscriptions are independent, and each is tracked by its own request id. Each subscribe
 * method replaces its earlier subscription, and cleanup unregisters both. init must run first,
 * because both subscribe methods read the transaction's object and item ids.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.core.internal.TransactionStepsListener;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import app.text.StringChecks;

public class BinderTransactionInteractorImpl implements BinderTransactionInteractor {
    public final MxBinderSdk binderSdk;
    public final HashMap cache = new HashMap();
    public BinderTransaction transaction;
    /**
     * These hold the request ids that key the registered SDK listeners, one per subscription, and
     * are null when none is active.
     */
    public String stepsSubscribeId;
    public String referencesSubscribeId;
    public OnBinderTransactionCallback callback;

    public BinderTransactionInteractorImpl() {
        binderSdk = SdkFactory.getBinderSdk();
    }

    @Override
    public void init(BinderTransaction trans, OnBinderTransactionCallback callback) {
        this.transaction = trans;
        this.callback = callback;
    }

    @Override
    public void cleanup() {
        if (!StringChecks.isEmpty(this.stepsSubscribeId)) {
            this.binderSdk.unregisterSubscribeListener(this.stepsSubscribeId);
            this.stepsSubscribeId = null;
        }

        if (!StringChecks.isEmpty(this.referencesSubscribeId)) {
            this.binderSdk.unregisterSubscribeListener(this.referencesSubscribeId);
            this.referencesSubscribeId = null;
        }

    }

    @Override
    public void subscribeReferences(Callback<List<BinderReference>> callback) {
        // An earlier references subscription is dropped first, so only one references listener is
        // registered at a time.
        if (!StringChecks.isEmpty(this.referencesSubscribeId)) {
            this.binderSdk.unregisterSubscribeListener(this.referencesSubscribeId);
            this.referencesSubscribeId = null;
        }

        // The listener is registered under a new random id, and the request carries that same id
        // before it is sent as a long request.
        this.referencesSubscribeId = UUID.randomUUID().toString();
        this.binderSdk
                .registerSubscribeListener(this.referencesSubscribeId, new ReferenceSubscribeListener(this, callback));
        JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        req.setRequestId(this.referencesSubscribeId);
        req.setObjectId(this.transaction.getObjectId());
        // The object id names the binder and the item id names the transaction within it, so both
        // are needed to address the list.
        req.setItemId(this.transaction.getId());
        req.setSubscribe(true);
        req.addDataItem("property", "transaction_references");
        Log.d("BinderTransactionInteractorImpl", "subscribeReferences(), req={}", req);
        this.binderSdk.sendLongRequest(req);
    }

    @Override
    public void subscribeSteps() {
        if (!StringChecks.isEmpty(this.stepsSubscribeId)) {
            this.binderSdk.unregisterSubscribeListener(this.stepsSubscribeId);
            this.stepsSubscribeId = null;
        }

        this.stepsSubscribeId = UUID.randomUUID().toString();
        // The listener is given this interactor rather than a callback, so step changes are
        // handled through this instance's own state.
        this.binderSdk.registerSubscribeListener(this.stepsSubscribeId, new TransactionStepsListener(this));
        JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        req.setRequestId(this.stepsSubscribeId);
        req.setItemId(this.transaction.getId());
        req.setObjectId(this.transaction.getObjectId());
        req.setSubscribe(true);
        req.addDataItem("property", "steps");
        this.binderSdk.sendLongRequest(req);
    }
}
