/*
 * Relays a two-factor requirement check to a TransactionStatusCallback. The Boolean result is
 * logged and passed on unchanged. Any error is replaced by code -1 and a fixed message, so the
 * original code and text are dropped.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

/**
 * 2FA Check Callback
 */
public final class TwoFactorCheckCallback5 implements ApiCallback {
    public final TransactionStatusCallback callback;

    public TwoFactorCheckCallback5(TransactionStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onCompleted(final Object data) {
        Boolean is2FARequired = (Boolean) data;
        Log.i("TransactionTCActivity", "Update Transaction, 2fa status is:" + is2FARequired);

        this.callback.onCompleted(is2FARequired);
    }

    @Override
    public final void onError(final int errorCode, final String errorMsg) {
        this.callback.onError(-1, "Check 2fa failed.");
    }
}
