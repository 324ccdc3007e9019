/*
 * Refreshes user info through the profile interactor after a profile request ends, but only when
 * built with update set to true. A success, an HTTP error response and a transport failure all
 * lead to the same refresh, after BaseApiCallback has handled the result; with update false only
 * the base handling runs.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.handlers;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPMyProfileInteractorImpl;

import retrofit2.Call;
import retrofit2.Response;

public final class ProfileUpdateCallback extends BaseApiCallback {
    public final MEPMyProfileInteractorImpl interactor;
    public final boolean updateProfile;

    public ProfileUpdateCallback(MEPMyProfileInteractorImpl myProfileInteractor, boolean update) {
        this.interactor = myProfileInteractor;
        updateProfile = update;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        super.onFailure(call, t);
        // A failed request does not skip the refresh.
        if (updateProfile) {
            interactor.updateUserInfo();
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        super.onResponse(call, response);
        response.isSuccessful();
        if (updateProfile) {
            interactor.updateUserInfo();
        }
    }
}
