package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

/**
 * Closes the transaction screen once the status update call returns.
 */
public final class TransactionStatusCallback4 implements ApiCallback {

    public final TransactionStatusCallback holder;

    public TransactionStatusCallback4(TransactionStatusCallback transactionStatusCallback) {
        this.holder = transactionStatusCallback;
    }

    @Override
    public final void onCompleted(Object result) {
        // Success and failure end alike: the HUD is dismissed, then the activity finishes. Failure
        // only adds a log line.
        MXProgressHUD.dismiss();
        this.holder.activity.finish();
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.i("TransactionTCActivity", "On transaction button clicked, but check status update failed.");
        MXProgressHUD.dismiss();
        this.holder.activity.finish();
    }
}
