/*
 * Singleton that subscribes to the current user's audit log through the binder SDK, using a
 * callback stored by init. subscribe registers an AuditLogResponseListener under a random id and
 * sends a long SUBSCRIBE request on the user's id. cleanup sends the matching UNSUBSCRIBE request
 * with the same id, then removes the listener and forgets the id.
 */
package com.belrazo.binder.model.interactor;

import app.text.StringChecks;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.core.internal.AuditLogResponseListener;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.util.Log;

import java.util.UUID;

public class AuditLogInteractorImpl implements AuditLogInteractor{

    public final MxBinderSdk binderSdk;
    public AuditLogInteractor.OnAuditLogCallback logCallback;
    public static AuditLogInteractorImpl instance = null;
    public String subscriptionId;

    public AuditLogInteractorImpl() {
        binderSdk = SdkFactory.getBinderSdk();
    }

    /**
     * Creates the shared instance on first use; later calls return the same object.
     */
    public static AuditLogInteractorImpl getInstance() {

        if (instance == null) {
            synchronized (MyProfileInteractorImpl.class) {
                if (instance == null) {
                    instance = new AuditLogInteractorImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public void cleanup() {
        if (!StringChecks.isEmpty(subscriptionId)) {
            Log.i("AuditLogInteractorImpl", "cleanup");
            JsonRequest req = new JsonRequest("UNSUBSCRIBE_USER_AUDIT_LOG");
            req.setRequestId(subscriptionId);
            req.setObjectId(binderSdk.getUserId());

            // No response listener is passed, so the result of the unsubscribe request is not
            // observed.
            binderSdk.sendRequest(req, null);

            binderSdk.unregisterSubscribeListener(subscriptionId);
            subscriptionId = null;
        }
    }

    @Override
    public void init(AuditLogInteractor.OnAuditLogCallback callback) {

        logCallback = callback;

    }

    @Override
    public void subscribe() {
        // Only one subscription at a time: while an id is held, repeated calls send nothing until
        // cleanup clears it.
        if(StringChecks.isEmpty(subscriptionId))
        {
            subscriptionId = UUID.randomUUID().toString();
            JsonRequest req = new JsonRequest("SUBSCRIBE_USER_AUDIT_LOG");
            req.setRequestId(subscriptionId);
            req.setObjectId(binderSdk.getUserId());

            binderSdk.registerSubscribeListener(subscriptionId, new AuditLogResponseListener(this));
            Log.i("AuditLogInteractorImpl","subscribe: req={}", req);
            binderSdk.sendLongRequest(req);
        }
    }
}
