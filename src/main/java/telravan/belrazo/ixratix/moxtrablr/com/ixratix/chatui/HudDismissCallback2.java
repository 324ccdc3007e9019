/*
 * Retrofit callback that runs the base handling for either outcome and then dismisses the progress
 * HUD, so the spinner closes on success and on failure alike.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import com.belrazo.binder.ui.common.MXProgressHUD;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import retrofit2.Call;
import retrofit2.Response;

public final class HudDismissCallback2 extends BaseApiCallback {

    @Override
    public void onFailure(Call call, Throwable error) {
        super.onFailure(call, error);
        error.getLocalizedMessage();
        MXProgressHUD.dismiss();
    }

    @Override
    public void onResponse(Call call, Response response) {
        super.onResponse(call, response);
        MXProgressHUD.dismiss();
        response.code();
    }
}
