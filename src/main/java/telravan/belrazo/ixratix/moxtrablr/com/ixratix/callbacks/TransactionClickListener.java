/*
 * Handles taps on a transaction button in the chat. Taps within two seconds of the last accepted
 * one are dropped. A payload holding a non-empty txn_id is handed to the chat activity's
 * processTransaction.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.text.TextUtils;
import android.view.View;

import com.belrazo.sdk.chat.model.TransactionData;
import com.belrazo.sdk.common.ActionListener;
import com.belrazo.util.Log;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class TransactionClickListener implements ActionListener {
    public final MEPChatActivity activity;

    public TransactionClickListener(MEPChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override // com.belrazo.sdk.common.ActionListener
    public final void onAction(View view, Object data) {
        TransactionData transactionData = (TransactionData) data;
        long currentTimeMillis = System.currentTimeMillis();
        MEPChatActivity chatActivity = this.activity;
        // lastTransactionClickTime lives on the activity, so the window spans every listener
        // instance. For example, if the last tap was accepted at 10000 ms, a tap at 11500 is
        // dropped and one at 12000 goes through.
        if (currentTimeMillis - chatActivity.lastTransactionClickTime < 2000L) {
            boolean z = MEPChatActivity.isCustomerMode;
            Log.w("MEPChatActivity", "Can not perform click within 2 secs ...");
            return;
        }
        // Set before the payload checks, so a tap with an empty or bad payload still starts a new
        // two-second window.
        chatActivity.lastTransactionClickTime = System.currentTimeMillis();
        String txnId;
        try {
            String payload = transactionData.getPayload();
            if (TextUtils.isEmpty(payload)) {
                boolean z = MEPChatActivity.isCustomerMode;
                Log.i("MEPChatActivity", "On transaction button clicked, but transaction data payload id is empty.");
                return;
            }
            JSONObject jsonObject = new JSONObject(payload);
            if (jsonObject.has("txn_id")) {
                txnId = jsonObject.getString("txn_id");
            } else {
                txnId = null;
            }
        } catch (JSONException e) {
            // Malformed JSON is handled like a missing txn_id, and the tap ends with no action.
            txnId = null;
        }
        if (!TextUtils.isEmpty(txnId)) {
            this.activity.processTransaction(transactionData, true, true);
        }
    }
}
