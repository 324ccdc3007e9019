package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.util.Log;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.TransactionTCActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Passes the status-update result to TransactionStatusCallback4: a failure becomes error code -1
 * with the message, an HTTP error status becomes an error with that code, and any other response
 * becomes completion.
 */
public final class StatusUpdateCallback extends BaseApiCallback {

    public final TransactionStatusCallback4 callback;

    public StatusUpdateCallback(TransactionStatusCallback4 transactionStatusCallback4) {
        this.callback = transactionStatusCallback4;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        super.onFailure(call, t);
        Log.e("TransactionTCActivity", "updateTransactionStatus onFailure:" + t.getMessage());
        this.callback.onError(-1, "updateTransactionStatus onFailure:" + t.getMessage());
    }

    @Override
    public final void onResponse(Call call, Response response) {
        super.onResponse(call, response);
        if (!response.isSuccessful()) {
            Log.e("TransactionTCActivity", "updateTransactionStatus error:" + response.code());
            this.callback.onError(response.code(), "updateTransactionStatus error:" + response.code());
            return;
        }
        Log.d("TransactionTCActivity", "updateTransactionStatus success");
        this.callback.onCompleted(null);
    }
}
