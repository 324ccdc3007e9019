/*
 * Handles the server reply to a local logout. On a success code it drops the shared API client
 * instance, stops unread-count listening and the status alarm, then asks the SDK to unlink
 * locally; LocalUnlinkCallback finishes the job through this object. Every other outcome sets
 * profileInteractor.mepSdkUnlinked to false and reports to callback directly. A rejected code is
 * reported as a completed JSON failure result, while a missing body or code, or a transport
 * failure, is reported as error 107.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import com.belrazo.sdk.ChatClientInternal;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Logout;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.ApiClientFactory;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public final class LocalLogoutCallback extends BaseApiCallback {

    public final MEPMyProfileInteractorImpl profileInteractor;
    public final MEPInteractor.Callback callback;

    public LocalLogoutCallback(MEPMyProfileInteractorImpl profileInteractor, MEPInteractor.Callback callback) {
        this.profileInteractor = profileInteractor;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        super.onFailure(call, t);

        //request failed, e.g. on a socket time out
        profileInteractor.mepSdkUnlinked = false;
        callback.onError(107, MEPErrorCode.getErrorMsg(107));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        super.onResponse(call, response);
        Logout.LogoutResponse logoutResponse = (Logout.LogoutResponse) response.body();
        if (logoutResponse != null && logoutResponse.getCode() != null) {

            // The comparison ignores case, so a code that differs from the success resource only
            // in letter case still counts as success.
            if (logoutResponse.getCode().equalsIgnoreCase(MEPAppConfig.getContext().getResources().getString(R.string.MEP_RETURN_MESSAGE_SUCCESS))) {
                ApiClientFactory.instance = null;

                MEPChatInteractorImpl chatInteractor = new MEPChatInteractorImpl(profileInteractor.context);
                chatInteractor.stopListeningUnreadCount();

                MEPLoginInteractorImpl loginInteractor = new MEPLoginInteractorImpl(profileInteractor.context);
                loginInteractor.setAlarmForStatus(false);

                // Completion is deferred, so callback is not called here. LocalUnlinkCallback
                // reads profileInteractor and callback through this object, then sets
                // mepSdkUnlinked and reports the result.
                ChatClientInternal.localUnlink(new LocalUnlinkCallback(this));
            } else {
                profileInteractor.mepSdkUnlinked = false;
                JSONObject jObj = new JSONObject();
                try {
                    jObj.put("Response", MEPAppConfig.getContext().getResources().getString(R.string.MEP_RETURN_MESSAGE_ERROR));
                    jObj.put("code", MEPAppConfig.getContext().getResources().getString(R.string.LGN_RETURN_CODE_FAILED));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // A rejected logout is reported through onCompleted, not onError, so callers must
                // read the JSON's "code" to tell it from success. If put throws, the object may be
                // partly filled.
                callback.onCompleted(jObj);
            }
        } else {
            // A null body or null code is treated like a network failure with code 107. An example
            // is a non-2xx response, for which Retrofit gives a null body.
            profileInteractor.mepSdkUnlinked = false;
            callback.onError(107, MEPErrorCode.getErrorMsg(107));
        }
    }
}
