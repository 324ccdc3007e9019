/*
 * Handles the boolean outcome of a check made for a transaction in TransactionTCActivity. When the
 * payload's configs mark a status update as applicable, it sends an UpdateTransactionStatusRequest
 * and passes the server result to TransactionStatusCallback4 through StatusUpdateCallback.
 * Otherwise it completes TransactionStatusCallback4 at once with null. On error it dismisses the
 * progress HUD and finishes the activity.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.app.Activity;

import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.sdk.chat.model.TransactionData;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.TransactionTCActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.ApiClientFactory;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.TransactionPayloadData;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UpdateTransactionStatusRequest;

import app.text.StringChecks;

public final class TransactionStatusCallback implements ApiCallback {

    public final TransactionData transactionData;
    public final TransactionTCActivity activity;
    public final TransactionPayloadData payloadData;

    public TransactionStatusCallback(TransactionTCActivity transactionTCActivity, TransactionData transactionData, TransactionPayloadData transactionPayloadData) {
        this.activity = transactionTCActivity;
        this.transactionData = transactionData;
        this.payloadData = transactionPayloadData;
    }

    @Override // com.belrazo.sdk.common.ApiCallback
    public final void onCompleted(Object result) {
        // The result must be a non-null Boolean; it is used only to pick the status when an update
        // is sent.
        boolean booleanValue = ((Boolean) result).booleanValue();
        TransactionData transactionData = this.transactionData;
        TransactionPayloadData transactionPayloadData = this.payloadData;
        TransactionStatusCallback4 transactionStatusCallback4 = new TransactionStatusCallback4(this);
        // Both branches end in the same TransactionStatusCallback4, so the next step is shared
        // whether or not the server is asked.
        if (transactionPayloadData.getConfigs().isIs_status_update_applicable()) {
            String txn_id = transactionPayloadData.getTxn_id();
            UpdateTransactionStatusRequest updateTransactionStatusRequest = new UpdateTransactionStatusRequest();
            updateTransactionStatusRequest.setTxn_id(txn_id);
            // True sends status_update.status and false sends its failed_status; for example, a
            // failed check reports the failed status for this txn_id.
            if (booleanValue) {
                updateTransactionStatusRequest.setStatus(transactionPayloadData.getStatus_update().getStatus());
            } else {
                updateTransactionStatusRequest.setStatus(transactionPayloadData.getStatus_update().getFailed_status());
            }
            // Reject reason id and remarks are added only when non-empty, so empty values are left
            // out of the request.
            if (!StringChecks.isEmpty(transactionData.getRejectReasonId())) {
                updateTransactionStatusRequest.setRejectReasonId(transactionData.getRejectReasonId());
            }
            if (!StringChecks.isEmpty(transactionData.getRejectRemarks())) {
                updateTransactionStatusRequest.setRejectRemarks(transactionData.getRejectRemarks());
            }
            ApiClientFactory.getService(MEPAppConfig.getContext()).updateTransactionStatus(updateTransactionStatusRequest).enqueue(new StatusUpdateCallback(transactionStatusCallback4));
            return;
        }
        transactionStatusCallback4.onCompleted(null);
    }

    @Override // com.belrazo.sdk.common.ApiCallback
    public final void onError(int errorCode, String errorMessage) {
        Log.i("TransactionTCActivity", "On transaction button clicked, but check 2fa failed.");
        // The HUD is dismissed before finish so it does not outlive the closing activity.
        Activity activity = this.activity;
        MXProgressHUD.dismiss();
        activity.finish();
    }
}
