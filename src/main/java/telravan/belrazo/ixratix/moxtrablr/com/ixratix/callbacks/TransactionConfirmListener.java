/*
 * Answers the confirm dialog for a chat transaction. Cancelling does nothing; confirming passes
 * the stored TransactionData to the activity's processTransaction with the flags false and true.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.sdk.chat.model.TransactionData;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;

public final class TransactionConfirmListener implements MXAlertDialog.OnConfirmDialogListener {
    public final MEPChatActivity chatActivity;
    public final TransactionData transactionData;

    public TransactionConfirmListener(MEPChatActivity chatActivity, TransactionData transactionData) {
        this.chatActivity = chatActivity;
        this.transactionData = transactionData;
    }

    @Override
    public final void onCancelled() {
    }

    @Override
    public final void onConfirmed() {
        MEPChatActivity activity = this.chatActivity;
        TransactionData data = this.transactionData;
        boolean customerMode = MEPChatActivity.isCustomerMode;
        activity.processTransaction(data, false, true);
    }
}
