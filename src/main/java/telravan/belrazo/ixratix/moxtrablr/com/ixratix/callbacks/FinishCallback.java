/*
 * API callback that finishes the ring activity however the call ends, on completion or on error,
 * without reading the result or the error details.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.sdk.common.ApiCallback;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPRingActivity;

public final class FinishCallback implements ApiCallback {
    final private MEPRingActivity activity;
    public FinishCallback(MEPRingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompleted(Object result) {
        activity.finish();
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        activity.finish();
    }
}
