/*
 * Retrofit callback that runs the base handling and then dismisses the progress HUD on both
 * success and failure, so the HUD closes whichever way the call ends.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.binder.ui.common.MXProgressHUD;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;

import retrofit2.Call;
import retrofit2.Response;

public final class ProgressDismissCallback extends BaseApiCallback {
    @Override
    public final void onFailure(Call call, Throwable t) {
        super.onFailure(call, t);
        MXProgressHUD.dismiss();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        super.onResponse(call, response);
        MXProgressHUD.dismiss();
    }
}
