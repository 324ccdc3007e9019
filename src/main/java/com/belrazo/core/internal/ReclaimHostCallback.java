/*
 * Passes the result of a reclaim-host request to the caller's ApiCallback, completing it with null
 * on both completion and error. An error's code and message are logged only when there is no
 * callback.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.meetsdk.ApiCallback;

public final class ReclaimHostCallback implements Interactor.Callback<Boolean> {
    public final ApiCallback userCb;

    public ReclaimHostCallback(final ApiCallback userCb) {
        this.userCb = userCb;
    }

    @Override // com.belrazo.binder.model.interactor.Interactor$Callback
    public final void onCompleted(Boolean result) {
        // The Boolean result is not passed on.
        if(this.userCb != null) {
            this.userCb.onCompleted(null);
        }
    }

    @Override // com.belrazo.binder.model.interactor.Interactor$Callback
    public final void onError(int code, String message) {
        if(this.userCb != null) {
            this.userCb.onCompleted(null);
        }
        else {
            ErrorLogHelper.logError("reclaimHost onError code=", code, " message=", message, "MxSessionCoreImpl");
        }
    }
}
