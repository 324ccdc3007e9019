/*
 * Handles the user-details reply. When the body carries a USER_RES object, that object is stored
 * as the current user in MEPAppConfig. callback then gets onCompleted(null) whether or not a user
 * was found, so callers read the user from MEPAppConfig, not from the callback. A transport
 * failure reports error 101, and a null callback makes both outcomes no-ops.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UserDetailsResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Users;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;

import retrofit2.Call;
import retrofit2.Response;

public final class UserDetailsCallback extends BaseApiCallback {

    public final MEPInteractor.Callback callback;

    public UserDetailsCallback(MEPInteractor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        super.onFailure(call, t);
        if (callback != null) {
            t.getMessage();
            callback.onError(101, MEPErrorCode.getErrorMsg(101));
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        super.onResponse(call, response);
        Users users = null;
        UserDetailsResponse userDetailsResponse = (UserDetailsResponse) response.body();
        if (userDetailsResponse != null && userDetailsResponse.getUSER_RES() != null) {
            users = userDetailsResponse.getUSER_RES();
            if (users != null) {
                MEPAppConfig.setCurrentUser(users);
            }
        }

        if (callback != null) {
            // A null body, for example on a non-2xx response, still completes normally and leaves
            // any previously stored current user in place.
            callback.onCompleted(null);
        }
    }
}
