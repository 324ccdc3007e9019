/*
 * Handles the reply to a TransferSrFragment request. The base callback runs first; then the
 * progress HUD is dismissed on both failure and response, and a successful response closes the
 * fragment's activity.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import com.belrazo.binder.ui.common.MXProgressHUD;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import retrofit2.Call;
import retrofit2.Response;

public final class TransferSrCallback extends BaseApiCallback {
    public final TransferSrFragment fragment;

    public TransferSrCallback(TransferSrFragment fragment) {
        this.fragment = fragment;
    } // TransferSrCallback()

    @Override
    public final void onFailure(Call call, Throwable t) {
        // The superclass handles the failure first; this callback then only hides the HUD.
        super.onFailure(call, t);
        t.getLocalizedMessage();
        MXProgressHUD.dismiss();
    } // onFailure()

    @Override
    public final void onResponse(Call call, Response response) {
        super.onResponse(call, response);
        MXProgressHUD.dismiss();
        // Only a successful response closes the activity, and only while it is still attached.
        response.code();
        // isSuccessful holds for HTTP codes 200 to 299; any other code, or a detached fragment,
        // leaves the screen open with the HUD hidden.
        if (response.isSuccessful() && fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    } // onResponse()

} // TransferSrCallback
