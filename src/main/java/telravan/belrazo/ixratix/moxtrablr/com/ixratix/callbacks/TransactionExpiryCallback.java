/*
 * First step of a three-step chain run for a transaction button. Once the expiry check succeeds,
 * it asks the activity to check terms and forced reading. It passes a TransactionTcCheckCallback
 * that holds this object, so later steps can reach the activity and the transaction data. The
 * three final fields are the state the chain shares.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.sdk.chat.model.TransactionData;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.TransactionPayloadData;

public final class TransactionExpiryCallback implements ApiCallback {

    public final MEPChatActivity activity;
    public final TransactionData transactionData;
    public final TransactionPayloadData payloadData;

    public TransactionExpiryCallback(final MEPChatActivity activity,
                                     final TransactionData transactionData,
                                     final TransactionPayloadData payloadData) {
        this.activity = activity;
        this.transactionData = transactionData;
        this.payloadData = payloadData;
    }

    @Override
    public final void onCompleted(Object result) {
        activity.checkTermsAndForceRead(transactionData, payloadData, new TransactionTcCheckCallback(this));
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.i("MEPChatActivity", "On transaction button clicked, but check expire time failed.");
        // A failed expiry check ends the chain here, so the progress HUD is dismissed because no
        // later step will run.
        MXProgressHUD.dismiss();
    }
}
