/*
 * Passes the result of a two-factor check to the wrapped ApiCallback. The enabled flag is logged
 * and forwarded unchanged, while any error is replaced with code -1 and the text "Check 2fa
 * failed.".
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;

public final class TwoFactorCheckCallback4 implements ApiCallback<Boolean> {

    public final ApiCallback callback;

    public TwoFactorCheckCallback4(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onCompleted(Boolean enabled) {
        boolean customerMode = MEPChatActivity.isCustomerMode;
        Log.i("MEPChatActivity", "Update Transaction, 2fa status is:"+enabled);
        callback.onCompleted(enabled);
    }

    @Override
    public final void onError(int errorCode, String errorString) {
        callback.onError(-1, "Check 2fa failed.");
    }
}
