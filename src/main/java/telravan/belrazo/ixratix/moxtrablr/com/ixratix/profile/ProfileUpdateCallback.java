/*
 * Fills the profile screen once the presenter reports that the profile was loaded. It reads the
 * current user from MEPAppConfig rather than from the Void result. It then writes the name, role,
 * customer id, sub-segment, avatar, availability status and out-of-office message into the
 * ProfileFragment's public widgets. When the status color lists are still empty, it fetches master
 * data, and MasterDataCallback applies the color later. Progress is hidden whenever a view exists,
 * even if there is no user.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.profile;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.belrazo.binder.ui.base.MvpView;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.RequestCreator;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.CircleTransformRound;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPInteractor;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.DateAndTime;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MyProfileUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Users;

public final class ProfileUpdateCallback implements MEPInteractor.Callback<Void> {
    public final ProfilePresenter presenter;

    public ProfileUpdateCallback(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted(Void result) {
        Users user = MEPAppConfig.getCurrentUser();
        OutOfOfficeView view = presenter.view;
        if (null != view) {
            // The presenter's view must be a ProfileFragment, or this cast throws.
            ProfileFragment profileFragment = (ProfileFragment) view;
            if (user != null) {
                // Without a first name the text is left unchanged. For example, "Ana" with no last
                // name shows "Ana", and "Ana" with "Li" shows "Ana Li".
                if (!TextUtils.isEmpty(user.getFirst_name()) && null != profileFragment.nameText) {
                    if (TextUtils.isEmpty(user.getLast_name())) {
                        profileFragment.nameText.setText(user.getFirst_name());
                    } else {
                        profileFragment.nameText.setText(user.getFirst_name() + " " + user.getLast_name());
                    }
                }

                // True only for non-customers with this flag on. It controls whether the role line
                // below is shown.
                boolean isSubSegmentEnable = false;
                if (!MyProfileUtil.isCustomer()) {
                    if (PreferenceManager.getACLFUNConfig(MEPAppConfig.getContext(), "ACL-FUN-153")) {
                        isSubSegmentEnable = true;
                    }
                }

                if (null != profileFragment.roleText) {
                    // The role name from the role id is preferred, with the user's display name as
                    // the fallback. An empty result keeps the previous text.
                    String roleName = profileFragment.roleDisplayNameUtil.getRoleName(user.getRole_id());
                    if (roleName == null)
                        roleName = user.getRole_display_name();

                    if (!TextUtils.isEmpty(roleName)) {
                        profileFragment.roleText.setText(roleName);
                    }
                    profileFragment.roleText.setVisibility(isSubSegmentEnable ? View.VISIBLE : View.GONE);
                }

                // The role name is compared without case. Customers never see these two lines. For
                // everyone else, each line is shown only when its value is non-empty.
                if ("Customer".equalsIgnoreCase(user.getRole_name())) {
                    profileFragment.customerIdText.setVisibility(View.GONE);
                    profileFragment.subSegmentText.setVisibility(View.GONE);
                } else {
                    profileFragment.customerIdText.setVisibility(TextUtils.isEmpty(user.getUnique_id()) ? View.GONE : View.VISIBLE);
                    if (!TextUtils.isEmpty(user.getUnique_id())) {
                        profileFragment.customerIdText.setText(user.getUnique_id());
                    }
                    profileFragment.subSegmentText.setVisibility(TextUtils.isEmpty(user.getCategory()) ? View.GONE : View.VISIBLE);
                    if (!TextUtils.isEmpty(user.getCategory())) {
                        profileFragment.subSegmentText.setText(user.getCategory());
                    }
                }

                // With a URL there is no placeholder, so the current image stays until the new one
                // loads. Without a URL, the default avatar is loaded with both caches bypassed.
                if (!TextUtils.isEmpty(user.getProfile_url())) {
                    RequestCreator request = Picasso.get().load(Uri.parse(user.getProfile_url()));
                    request.transform(new CircleTransformRound());
                    request.fit();
                    request.noPlaceholder();
                    request.error(R.drawable.user_avatar);
                    request.noFade();
                    request.into(profileFragment.coverImage);

                } else {
                    RequestCreator request = Picasso.get().load(R.drawable.user_avatar);
                    request.transform(new CircleTransformRound());
                    request.fit();
                    request.placeholder(R.drawable.user_avatar);
                    request.error(R.drawable.user_avatar);

                    request.memoryPolicy(MemoryPolicy.NO_CACHE);
                    request.networkPolicy(NetworkPolicy.NO_CACHE);
                    request.noFade();
                    request.into(profileFragment.coverImage);
                }

                // The status text is set at once. The color comes from the cached lists when both
                // are non-empty. Otherwise it comes asynchronously through MasterDataCallback
                // after the master-data request.
                if (!TextUtils.isEmpty(user.getAvail_status_display_name())) {
                    ProfilePresenter profilePresenter = profileFragment.presenter;
                    if (profilePresenter != null) {
                        final String status = user.getAvail_status_name();
                        if (profilePresenter.tagNames != null && profilePresenter.tagNames.size() > 0 && profilePresenter.tagColors != null && profilePresenter.tagColors.size() > 0) {
                            profilePresenter.applyTagColor(status);
                        } else {
                            profilePresenter.apiInterface.getMasterData(PreferenceManager.getISO(profilePresenter.context, "en"))
                                    .enqueue(new MasterDataCallback(profilePresenter, status));
                        }
                    }

                    profileFragment.statusButton.setText(user.getAvail_status_display_name());

                } else {
                    // Without a display name, the status text falls back to the one stored in
                    // preferences.
                    profileFragment.statusButton.setText(PreferenceManager.getUserDisplayAvailableStatus(MEPAppConfig.getContext()));
                }

                // Under this flag: an Out-Of-Office status with remarks shows "from-to(remarks)",
                // while one without remarks leaves the message's visibility as it was. Busy hides
                // the whole row, and any other status hides only the message.
                if (PreferenceManager.getACLFUN65(profileFragment.context)) {
                    profileFragment.customStatusLayout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(user.getAvail_status_name()) && user.getAvail_status_name().equalsIgnoreCase("Out-Of-Office")) {
                        if (!TextUtils.isEmpty(user.getStatus_remarks())) {
                            profileFragment.oooMessageText.setVisibility(View.VISIBLE);
                            profileFragment.oooMessageText.setText(DateAndTime.toCalendarLocalDateTimeString(DateAndTime.getDateByTime(user.getOoo_from_date())) + "-" + DateAndTime.toCalendarLocalDateTimeString(DateAndTime.getDateByTime(user.getOoo_to_date())) + "(" + user.getStatus_remarks() + ")");
                        }
                    } else if (!TextUtils.isEmpty(user.getAvail_status_display_name()) && "Busy".equalsIgnoreCase(user.getAvail_status_name())) {
                        profileFragment.customStatusLayout.setVisibility(View.GONE);
                        profileFragment.oooMessageText.setVisibility(View.GONE);
                    } else {
                        profileFragment.oooMessageText.setVisibility(View.GONE);
                    }
                } else {
                    profileFragment.customStatusLayout.setVisibility(View.GONE);
                    profileFragment.oooMessageText.setVisibility(View.GONE);
                }
                // Stored last and only for a non-null user, so currentUser always matches what the
                // widgets show.
                profileFragment.currentUser = user;
            }
            // Runs even when there is no current user, so the spinner never stays on.
            this.presenter.view.hideProgress();
        }

    }

    @Override
    public void onError(int errorCode, String errorDescription) {
        // On error only the progress is hidden, and the widgets keep their previous values.
        MvpView view = this.presenter.view;
        if (view != null) {
            view.hideProgress();
        }

    }
}
