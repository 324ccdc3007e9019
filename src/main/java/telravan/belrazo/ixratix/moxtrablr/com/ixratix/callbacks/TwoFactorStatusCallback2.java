/*
 * Callback for the two-factor status update request that only logs the outcome after the base
 * class has run. No other component is notified.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.util.Log;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Update Transaction Status
 */
public final class TwoFactorStatusCallback2 extends BaseApiCallback {
    @Override
    public final void onFailure(final Call call, final Throwable t) {
        super.onFailure(call, t);
        Log.e("TransactionTCActivity", "update2FAStatus onFailure:" + t.getMessage());
    }

    @Override
    public final void onResponse(final Call call, final Response response) {
        // The success message is logged for any HTTP response, non-2xx codes included, because the
        // status is not checked.
        super.onResponse(call, response);
        Log.d("TransactionTCActivity", "update2FAStatus success");
    }
}
