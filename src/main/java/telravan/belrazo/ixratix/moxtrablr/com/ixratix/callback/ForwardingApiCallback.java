/*
 * Relays an SDK ApiCallback outcome to a wrapped callback, which may be null. Success is reported
 * as Boolean true in place of the original result. Errors pass through with their code and message
 * unchanged.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callback;

import com.belrazo.sdk.common.ApiCallback;

public final class ForwardingApiCallback implements ApiCallback {
    public final ApiCallback callback;

    public ForwardingApiCallback(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onCompleted(Object result) {
        // Reads the field into a local and skips the call when no callback was given.
        ApiCallback target = this.callback;
        if(target != null) {
            target.onCompleted(Boolean.valueOf(true));
        }

    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        ApiCallback target = this.callback;
        if(target != null) {
            target.onError(errorCode, errorMessage);
        }

    }
}
