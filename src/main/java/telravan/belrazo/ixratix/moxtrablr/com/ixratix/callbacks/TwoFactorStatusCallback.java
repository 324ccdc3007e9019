/*
 * Only logs the outcome of the 2FA status update under the MEPChatActivity tag, after the base
 * class handling. Nothing is passed on to other code.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.util.Log;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Callback for the 2FA status update request
 */
public final class TwoFactorStatusCallback extends BaseApiCallback {

    @Override
    public final void onFailure(Call call, Throwable t) {
        super.onFailure(call, t);
        boolean customerMode = MEPChatActivity.isCustomerMode;
        Log.e("MEPChatActivity", "update2FAStatus onFailure:" + t.getMessage());
    }

    @Override
    public final void onResponse(Call call, Response response) {
        super.onResponse(call, response);
        boolean customerMode = MEPChatActivity.isCustomerMode;
        // The HTTP status is not checked here, so every response, including a 4xx or 5xx, is
        // logged with this line.
        Log.d("MEPChatActivity", "update2FAStatus success");
    }
}
