/*
 * Handles the content library info response. On a network failure or an unusable body it dismisses
 * the progress HUD and stops. On a body carrying a library token it passes the token to
 * ViewTokenHelper.readViewBinder with a ViewBinderCallback, which later dismisses the HUD and
 * opens the library.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.binder.model.util.ViewTokenHelper;
import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.util.Log;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ContentLibraryResponse;

import retrofit2.Call;
import retrofit2.Response;

import app.text.StringChecks;

public final class ContentLibraryCallback extends BaseApiCallback<ContentLibraryResponse> {
    public final MEPChatActivity activity;

    public ContentLibraryCallback(MEPChatActivity meUtilChatActivity) {
        this.activity = meUtilChatActivity;
    }

    @Override
    public final void onFailure(Call<ContentLibraryResponse> call, Throwable t) {
        super.onFailure(call, t);
        MXProgressHUD.dismiss();
    }

    @Override
    public final void onResponse(Call<ContentLibraryResponse> call, Response<ContentLibraryResponse> response) {
        super.onResponse(call, response);
        // A missing body, an unsuccessful flag, missing data or an empty token each end the flow
        // here. The HUD shown by the click listener is dismissed here because no later callback is
        // set up on this path.
        if (response.body() == null || !response.body().isResponseSuccess() || response.body().getData() == null || StringChecks.isEmpty(response.body().getData().getLibToken())) {
            MXProgressHUD.dismiss();
            boolean z = MEPChatActivity.isCustomerMode;
            Log.e("MEPChatActivity", "Get content library info error!");
            return;
        }
        ViewTokenHelper.readViewBinder(response.body().getData().getLibToken(), new ViewBinderCallback(this));
    }
}
