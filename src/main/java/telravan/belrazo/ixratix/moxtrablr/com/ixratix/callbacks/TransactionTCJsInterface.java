/*
 * Exposes onTCPageResult to JavaScript in a WebView terms page. Code 0 hands the activity's own
 * transactionData to handleTransaction with both flags true, code 1 finishes the activity, and any
 * other code is ignored.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.webkit.JavascriptInterface;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.TransactionTCActivity;

public final class TransactionTCJsInterface {
    public final TransactionTCActivity transactionActivity;

    public TransactionTCJsInterface(TransactionTCActivity transactionActivity) {
        this.transactionActivity = transactionActivity;
    }

    @JavascriptInterface
    public void onTCPageResult(int resultCode, String data) {
        if (resultCode == 0) {
            TransactionTCActivity transactionTCActivity = transactionActivity;
            transactionTCActivity.handleTransaction(transactionTCActivity.transactionData, true, true);
        } else if (resultCode == 1) {
            transactionActivity.finish();
        }
    }
}
