/*
 * Adapts an internal Interactor callback to a meeting SDK ApiCallback. Completion is reported with
 * a null result, and errors are wrapped by SessionErrorImp.getError. A null callback makes both
 * methods do nothing.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.error.SessionErrorImp;

public final class SdkCallbackAdapter implements Interactor.Callback {
    public final ApiCallback callback;

    public SdkCallbackAdapter(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public void onCompleted(Object result) {
        if (this.callback != null) {
            this.callback.onCompleted(null);
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        if (this.callback != null) {
            this.callback.onFailed(SessionErrorImp.getError(errorCode, errorMsg));
        }
    }
}
