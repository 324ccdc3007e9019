/*
 * Handles the reply to a create-social-channel request made from AddSocialBinderFragment. Each
 * outcome first dismisses the fragment's progress dialog. A transport failure or an unsuccessful
 * reply shows a non-cancelable alert with an OK button. A successful reply opens the new binder's
 * chat and finishes the hosting activity.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import java.io.IOException;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.CreateSocialChannelResponse;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public final class CreateSocialChannelCallback extends BaseApiCallback {
    public final AddSocialBinderFragment fragment;

    public CreateSocialChannelCallback(AddSocialBinderFragment addSocialBinderFragment) {
        this.fragment = addSocialBinderFragment;
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        super.onFailure(call, throwable);
        this.fragment.progressDialog.dismiss();
        androidx.fragment.app.Fragment host = this.fragment;
        // A network failure has no server text to show, so code 107's generic message is used.
        String errorMsg = MEPErrorCode.getErrorMsg(107);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(host.getContext());
        builder.setCancelable(false);
        builder.setMessage(errorMsg);
        builder.setPositiveButton(R.string.OK, new DismissDialogClickListener());
        builder.create().show();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        super.onResponse(call, response);
        this.fragment.progressDialog.dismiss();
        // A missing body counts as a failure, as does a body whose success flag is false.
        if (response.body() == null || !((CreateSocialChannelResponse) response.body()).isResponseSuccess()) {
            // The code-107 message stays unless the error body parses as JSON with a STATUS_INFO
            // key; for example, {"STATUS_INFO":"Name taken"} shows "Name taken".
            String errorMsg = MEPErrorCode.getErrorMsg(107);
            try {
                if (response.errorBody() != null) {
                    JSONObject jSONObject = new JSONObject(response.errorBody().string());
                    if (jSONObject.has("STATUS_INFO")) {
                        errorMsg = jSONObject.getString("STATUS_INFO");
                    }
                }
            } catch (IOException | JSONException e) {
                // An unreadable or non-JSON error body is only logged, so the alert still shows
                // the fallback text.
                e.printStackTrace();
            }
            androidx.fragment.app.Fragment host = this.fragment;
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(host.getContext());
            builder.setCancelable(false);
            builder.setMessage(errorMsg);
            builder.setPositiveButton(R.string.OK, new DismissDialogClickListener());
            builder.create().show();
            // Returning here keeps a failed reply from reaching the chat launch below.
            return;
        }
        // Only a successful body reaches this line, so its data supplies the binder id for the new
        // chat before the hosting activity is finished.
        MEPChatActivity.startWithBinderId(this.fragment.getContext(), ((CreateSocialChannelResponse) response.body()).getData().getBinder_id());
        this.fragment.getActivity().finish();
    }
}
