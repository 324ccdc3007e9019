/*
 * Bridges an Interactor callback to an ApiCallback: completion passes null to onCompleted, and an
 * error's code and message are wrapped by SessionErrorImp.getError before onFailed is called. A
 * null ApiCallback makes both outcomes no-ops.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.error.SessionErrorImp;

public final class SessionCallbackAdapter implements Interactor.Callback<Void> {
    public final ApiCallback callback;

    public SessionCallbackAdapter(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    public void onCompleted(Void aVoid) {
        ApiCallback callback = this.callback;
        if (callback != null) {
            callback.onCompleted(null);
        }
    }

    public void onError(int errorCode, String errorMessage) {
        ApiCallback callback = this.callback;
        if (callback != null) {
            callback.onFailed(SessionErrorImp.getError(errorCode, errorMessage));
        }
    }
}
