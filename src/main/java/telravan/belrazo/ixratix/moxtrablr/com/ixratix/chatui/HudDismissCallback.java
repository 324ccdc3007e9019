/*
 * Dismisses the global progress HUD when an SDK call finishes, whether it completes or fails; the
 * result, error code and message are ignored.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.sdk.common.ApiCallback;

public final class HudDismissCallback implements ApiCallback<Void> {

    public HudDismissCallback(ChatAcceptCallback chatAcceptCallback) {
    }

    @Override
    public final void onCompleted(Void result) {
        MXProgressHUD.dismiss();
    }

    @Override
    public final void onError(int errorCode, String message) {
        MXProgressHUD.dismiss();
    }
}
