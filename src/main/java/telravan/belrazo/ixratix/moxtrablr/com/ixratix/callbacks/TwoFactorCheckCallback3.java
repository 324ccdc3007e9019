/*
 * Second stage of the transaction check chain. It takes the 2FA result and calls
 * MEPChatActivity.updateTransactionStatus2 with the parent's transaction and payload, and a
 * HudDismissCallback dismisses the HUD afterwards. On error it logs and dismisses the HUD.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.sdk.chat.model.TransactionData;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.TransactionPayloadData;

public final class TwoFactorCheckCallback3 implements ApiCallback {
    public final TransactionCheckCallback parent;

    public TwoFactorCheckCallback3(TransactionCheckCallback transactionCheckCallback) {
        this.parent = transactionCheckCallback;
    }

    @Override
    public final void onCompleted(Object result) {
        // Unlike the first stage, a false result does not stop the chain; it is forwarded to the
        // status update unchanged.
        boolean booleanValue = ((Boolean) result).booleanValue();
        TransactionData transactionData = this.parent.transactionData;
        TransactionPayloadData payloadData = this.parent.payloadData;
        MEPChatActivity.updateTransactionStatus2(transactionData, payloadData, booleanValue, new HudDismissCallback());
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        boolean z = MEPChatActivity.isCustomerMode;
        Log.i("MEPChatActivity", "On transaction button clicked, but check 2fa failed.");
        MXProgressHUD.dismiss();
    }
}
