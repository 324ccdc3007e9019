/*
 * Turns the retrofit result of a transaction status update into a call on an SDK ApiCallback.
 * Failures and non-2xx responses go to onError, and a 2xx response goes to onCompleted. Each
 * outcome is also logged under the MEPChatActivity tag.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;

import retrofit2.Call;
import retrofit2.Response;

public final class TransactionStatusCallback3 extends BaseApiCallback
{
    public final ApiCallback callback;

    public TransactionStatusCallback3(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        super.onFailure(call, t);
        boolean customerMode = MEPChatActivity.isCustomerMode;
        Log.e("MEPChatActivity", "updateTransactionStatus onFailure:" + t.getMessage());
        // A network failure gives error code -1, with the throwable's message in the text.
        callback.onError(-1, "updateTransactionStatus onFailure:" + t.getMessage());
    }

    @Override
    public final void onResponse(Call call, Response response) {
        super.onResponse(call, response);
        boolean customerMode = MEPChatActivity.isCustomerMode;
        if (!response.isSuccessful()) {
            Log.e("MEPChatActivity", "updateTransactionStatus error:" + response.code());
            // The HTTP status is both the error code and part of the text, so a 404 gives
            // onError(404, "updateTransactionStatus error:404").
            callback.onError(response.code(), "updateTransactionStatus error:" + response.code());
            return;
        }
        Log.d("MEPChatActivity", "updateTransactionStatus success");
        // onCompleted is called with null when the response status is successful.
        callback.onCompleted(null);
    }
}
