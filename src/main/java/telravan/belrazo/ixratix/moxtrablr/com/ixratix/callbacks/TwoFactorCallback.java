/*
 * Wraps an ApiCallback so the two-factor check's result reaches it on the activity's UI thread,
 * through CompletionRunnable.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.sdk.common.ApiCallback;

public final class TwoFactorCallback implements ApiCallback {
    final private TwoFactorActionListener owner;
    final public ApiCallback callback;

    public TwoFactorCallback(TwoFactorActionListener owner, ApiCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }


    @Override
    public final void onCompleted(Object result) {
        // The result must be a Boolean or null; any other type throws ClassCastException on the
        // calling thread.
        owner.activity.runOnUiThread(new CompletionRunnable(this, (Boolean) result));
    }

    /**
     * Errors reach the wrapped callback on the UI thread too.
     */
    @Override
    public final void onError(int errorCode, String errorMessage) {
        owner.activity.runOnUiThread(() -> callback.onError(errorCode, errorMessage));
    }

}
