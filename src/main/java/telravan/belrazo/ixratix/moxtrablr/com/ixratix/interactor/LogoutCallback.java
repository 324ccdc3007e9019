/*
 * Handles the server reply to a full logout and does all of the teardown itself. On a success code
 * it drops the shared API client instance, posts an audit event, stops unread-count listening and
 * UnreadCountService, queues SessionExpiredService, disables the status alarm, installs an
 * UnlinkCallback as the session-expire callback, clears the stored token, sets mepSdkUnlinked and
 * reports a JSON success result. A rejected code clears the token, unlinks the SDK and reports a
 * JSON failure through onCompleted. A missing body or code gives error 101, and a transport
 * failure gives 107; both also unlink.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.belrazo.sdk.ChatClient;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.SessionExpiredService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.UnreadCountService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Logout;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.ApiClientFactory;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.handlers.ChatUnlinkListener;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public final class LogoutCallback extends BaseApiCallback {

    public final MEPMyProfileInteractorImpl profileInteractor;
    public final MEPInteractor.Callback callback;

    public LogoutCallback(MEPMyProfileInteractorImpl profileInteractor, MEPInteractor.Callback callback) {
        this.profileInteractor = profileInteractor;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        super.onFailure(call, t);

        //request failed, e.g. on a socket time out
        profileInteractor.mepSdkUnlinked = false;
        // The SDK is unlinked locally even when the request never reached the server.
        // ChatUnlinkListener receives the unlink outcome, and callback is told immediately after
        // the unlink starts, without waiting for it.
        ChatClient.unlink(new ChatUnlinkListener());
        callback.onError(107, MEPErrorCode.getErrorMsg(107));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        super.onResponse(call, response);
        Logout.LogoutResponse logoutResponse = (Logout.LogoutResponse) response.body();
        if (logoutResponse != null && logoutResponse.getCode() != null) {

            if (logoutResponse.getCode().equalsIgnoreCase(MEPAppConfig.getContext().getResources().getString(R.string.MEP_RETURN_MESSAGE_SUCCESS))) {
                ApiClientFactory.instance = null;

                AuditUtil.postLogAudit("USER_LOGGED_OUT_NEW", AuditUtil.getAuditBody(null, null, "USER_LOGGED_OUT_NEW", null));

                MEPChatInteractorImpl chatInteractor = new MEPChatInteractorImpl(profileInteractor.context);

                chatInteractor.stopListeningUnreadCount();

                // The service is stopped here as well as the interactor's listener above.
                // LocalLogoutCallback leaves this step to LocalUnlinkCallback instead.
                profileInteractor.context.stopService(new Intent(profileInteractor.context.getApplicationContext(), UnreadCountService.class));

                Context applicationContext = profileInteractor.context.getApplicationContext();
                Intent newIntent = new Intent();
                // 69649 is the job id of SessionExpiredService
                JobIntentService.enqueueWork(applicationContext, SessionExpiredService.class, 69649, newIntent);

                MEPLoginInteractorImpl loginInteractor = new MEPLoginInteractorImpl(profileInteractor.context);
                // Passing false turns the status alarm off, as the local logout path also does.
                loginInteractor.setAlarmForStatus(false);

                // ProfileEventListener calls this callback with the event's payload when the SDK fires it.
                // Unlike the other branches, this one does not call ChatClient.unlink itself.
                profileInteractor.setOnSessionExpireCallback(new UnlinkCallback(this));

                // The stored token is cleared here and in the rejected branch, but not when the
                // body is missing or the request fails.
                PreferenceManager.setToken(profileInteractor.context, null);

                JSONObject jObj = new JSONObject();
                try {
                    jObj.put("Response", MEPAppConfig.getContext().getResources().getString(R.string.MEP_RETURN_MESSAGE_SUCCESS));
                    jObj.put("code", MEPAppConfig.getContext().getResources().getString(R.string.LGN_RETURN_CODE_SUCCESS));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The flag is set after the JSON is built and just before reporting, so a caller
                // reacting to onCompleted already sees it as true.
                profileInteractor.mepSdkUnlinked = true;
                callback.onCompleted(jObj);
            } else {
                // A rejected logout still clears the token and unlinks the SDK. It is reported
                // through onCompleted with the failure code, and mepSdkUnlinked is left as it was.
                PreferenceManager.setToken(profileInteractor.context, null);

                ChatClient.unlink(new ChatUnlinkListener());

                JSONObject jObj = new JSONObject();
                try {
                    jObj.put("Response", MEPAppConfig.getContext().getResources().getString(R.string.MEP_RETURN_MESSAGE_ERROR));
                    jObj.put("code", MEPAppConfig.getContext().getResources().getString(R.string.LGN_RETURN_CODE_FAILED));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                callback.onCompleted(jObj);
            }
        } else {
            //response body or its code is missing
            profileInteractor.mepSdkUnlinked = false;
            ChatClient.unlink(new ChatUnlinkListener());
            // Here the error is 101, whereas a transport failure in onFailure reports 107.
            // LocalLogoutCallback uses 107 for both cases.
            callback.onError(101, MEPErrorCode.getErrorMsg(101));
        }
    }
}
