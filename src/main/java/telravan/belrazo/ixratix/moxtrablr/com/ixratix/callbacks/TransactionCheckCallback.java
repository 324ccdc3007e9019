/*
 * First stage of a transaction-button check chain. A true result passes the transaction and its
 * payload to the activity's 2FA check with a TwoFactorCheckCallback3, which then updates the
 * transaction status. A false result or an error dismisses the progress HUD and stops the chain.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.sdk.chat.model.TransactionData;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.TransactionPayloadData;

public final class TransactionCheckCallback implements ApiCallback {
    public final MEPChatActivity activity;
    /**
     * The transaction and payload are held here so TwoFactorCheckCallback3 can read them through
     * its parent reference.
     */
    public final TransactionData transactionData;
    public final TransactionPayloadData payloadData;

    public TransactionCheckCallback(MEPChatActivity meUtilChatActivity, TransactionData transactionData, TransactionPayloadData transactionPayloadData) {
        this.activity = meUtilChatActivity;
        this.transactionData = transactionData;
        this.payloadData = transactionPayloadData;
    }

    @Override
    public final void onCompleted(Object result) {
        // The result is cast to Boolean; false ends the chain with only the HUD dismissed.
        if (!((Boolean) result).booleanValue()) {
            MXProgressHUD.dismiss();
            return;
        }
        TwoFactorCheckCallback3 twoFactorCheckCallback = new TwoFactorCheckCallback3(this);
        boolean z = MEPChatActivity.isCustomerMode;
        this.activity.checkTransaction2FA(this.transactionData, this.payloadData, twoFactorCheckCallback);
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        boolean z = MEPChatActivity.isCustomerMode;
        Log.i("MEPChatActivity", "On transaction button clicked, but check TC/ForceRead failed.");
        MXProgressHUD.dismiss();
    }
}
