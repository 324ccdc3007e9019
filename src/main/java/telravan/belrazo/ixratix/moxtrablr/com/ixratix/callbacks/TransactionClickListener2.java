package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.content.DialogInterface;

import com.belrazo.sdk.chat.model.TransactionData;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.TransactionTCActivity;

/**
 * Dialog button handler that passes the stored transaction to the activity.
 */
public final class TransactionClickListener2 implements DialogInterface.OnClickListener {

    public final TransactionTCActivity transactionActivity;
    public final TransactionData transactionData;

    public TransactionClickListener2(TransactionTCActivity transactionActivity, TransactionData transactionData) {
        this.transactionActivity = transactionActivity;
        this.transactionData = transactionData;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The pressed button (which) is ignored, so every click calls with false and true.
        this.transactionActivity.handleTransaction(this.transactionData, false, true);
    }
}
