/*
 * Continues a transaction after a two-factor check. The Boolean result goes, with the stored
 * transaction and payload, to MEPChatActivity.updateTransactionStatus2, whose PagesCallback
 * dismisses the HUD when the update answers. A failed check only logs and dismisses the HUD here.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.sdk.chat.model.TransactionData;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.TransactionPayloadData;

public final class TwoFactorCheckCallback implements ApiCallback {
    public final TransactionData transactionData;
    public final TransactionPayloadData payloadData;

    public TwoFactorCheckCallback(MEPChatActivity chatActivity, TransactionData transactionData, TransactionPayloadData payloadData) {
        this.transactionData = transactionData;
        this.payloadData = payloadData;
    }

    @Override
    public final void onCompleted(Object result) {
        // The result must be a non-null Boolean; unboxing null throws NullPointerException.
        MEPChatActivity.updateTransactionStatus2(transactionData, payloadData, ((Boolean) result).booleanValue(), new PagesCallback());
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        boolean customerMode = MEPChatActivity.isCustomerMode;
        Log.i("MEPChatActivity", "On transaction button clicked, but check 2fa failed.");
        MXProgressHUD.dismiss();
    }
}
