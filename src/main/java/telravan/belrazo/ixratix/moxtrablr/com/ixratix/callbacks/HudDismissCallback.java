/*
 * Closes the transaction-button flow. Whether the status update completes or fails, it dismisses
 * the progress HUD, and on failure it also logs an info message.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;

public final class HudDismissCallback implements ApiCallback {
    @Override
    public final void onCompleted(Object result) {
        result = (Void) result;
        MXProgressHUD.dismiss();
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        boolean z = MEPChatActivity.isCustomerMode;
        Log.i("MEPChatActivity", "On transaction button clicked, but check status update failed.");
        MXProgressHUD.dismiss();
    }
}
