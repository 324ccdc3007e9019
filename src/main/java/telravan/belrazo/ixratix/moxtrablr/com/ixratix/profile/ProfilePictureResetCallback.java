/*
 * Callback for the profile picture reset request. On failure it runs the base handling and then
 * only hides the fragment's progress. On any response it posts a reset audit, hides progress and,
 * when a presenter exists, refreshes user info.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.profile;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;

import retrofit2.Call;
import retrofit2.Response;

public final class ProfilePictureResetCallback extends BaseApiCallback {
    public final ProfileFragment fragment;

    public ProfilePictureResetCallback(ProfileFragment profileFragment) {
        fragment = profileFragment;
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        super.onFailure(call, throwable);
        fragment.hideProgress();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // The audit is posted for every response, whatever its status code.
        super.onResponse(call, response);

        AuditUtil.postLogAudit("USER_PROFILE_PICTURE_RESET_NEW",
                AuditUtil.getAuditBody("User Profile Picture Reset", null, "User Profile Picture Reset", null));

        fragment.hideProgress();
        if (fragment.presenter != null) {
            fragment.presenter.refreshUserInfo(false);
        }
    }

}
