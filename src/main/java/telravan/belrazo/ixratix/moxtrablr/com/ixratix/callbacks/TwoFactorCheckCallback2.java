/*
 * Last step of the transaction chain. It reads the transaction and payload data back through the
 * TC-check and expiry callbacks and passes the two-factor result to the activity's static status
 * update, with a TransactionStatusHudCallback for that update. On error it logs and dismisses the
 * progress HUD.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;

public final class TwoFactorCheckCallback2 implements ApiCallback {

    public final TransactionTcCheckCallback transactionCheck;

    public TwoFactorCheckCallback2(final TransactionTcCheckCallback transactionCheck) {
        this.transactionCheck = transactionCheck;
    }

    @Override
    public final void onCompleted(Object result) {
        Boolean isVerified = (Boolean)result;
        TransactionExpiryCallback expiryCallback = transactionCheck.transactionExpiryCallback;
        // Unlike the terms step, a false result does not stop the chain; it is passed on as the
        // verified flag of the update.
        MEPChatActivity.updateTransactionStatus2(expiryCallback.transactionData, expiryCallback.payloadData, isVerified.booleanValue(), new TransactionStatusHudCallback());
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.i("MEPChatActivity", "On transaction button clicked, but check 2fa failed.");
        MXProgressHUD.dismiss();
    }
}
