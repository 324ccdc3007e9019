/*
 * Dismisses the progress HUD once a transaction status check completes or fails, and logs a
 * failure at info level. Its two methods have the same bodies as PagesCallback.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;

public final class TransactionStatusHudCallback implements ApiCallback {
    @Override
    public final void onCompleted(Object value) {
        Void result = (Void) value;
        MXProgressHUD.dismiss();
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        boolean customerMode = MEPChatActivity.isCustomerMode;
        Log.i("MEPChatActivity", "On transaction button clicked, but check status update failed.");
        MXProgressHUD.dismiss();
    }
}
