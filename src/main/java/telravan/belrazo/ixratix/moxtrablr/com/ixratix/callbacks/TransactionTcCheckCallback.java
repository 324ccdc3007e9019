/*
 * Second step of the transaction chain. A true result moves on to the two-factor check; a false
 * result or an error stops the chain and dismisses the progress HUD.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

public final class TransactionTcCheckCallback implements ApiCallback {

    public final TransactionExpiryCallback transactionExpiryCallback;

    public TransactionTcCheckCallback(final TransactionExpiryCallback transactionExpiryCallback) {
        this.transactionExpiryCallback = transactionExpiryCallback;
    }

    @Override
    public final void onCompleted(Object result) {
        Boolean isTcAgreed = (Boolean)result;
        // Auto-unboxing means a null result throws NullPointerException instead of taking the
        // false branch.
        if (isTcAgreed) {
            // The new TwoFactorCheckCallback2 holds this object, which gives it a path back to the
            // expiry callback's activity and data.
            transactionExpiryCallback.activity.checkTransaction2FA(transactionExpiryCallback.transactionData, transactionExpiryCallback.payloadData, new TwoFactorCheckCallback2(this));
        } else {
            MXProgressHUD.dismiss();
        }
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.i("MEPChatActivity", "On transaction button clicked, but check TC and ForceRead failed.");
        MXProgressHUD.dismiss();
    }
}
