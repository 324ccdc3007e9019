/*
 * Once the profile update finishes, the current user is copied from the app config into the host's
 * local user store and into preferences. The list helper's availability is then updated, and the
 * host's user list is reloaded. Errors are ignored.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPInteractor;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.data.UserRepository;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Users;

public final class ProfileUpdateCallback implements MEPInteractor.Callback {

    public final ProfileUpdateReceiver2 receiver;

    public ProfileUpdateCallback(ProfileUpdateReceiver2 receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onCompleted(Object result) {
        Void ignored = (Void) result;
        ProfileUpdateReceiver2 updateReceiver = this.receiver;
        // All later steps read this user, so each of them must accept the same object.
        Users currentUser = MEPAppConfig.getCurrentUser();
        UserRepository repository = updateReceiver.host.listHelper;
        repository.getClass();

        try {
            // A failing store write is only logged, so the preferences and the list below are
            // still updated.
            repository.store.replaceUsers(currentUser);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The saved preferences cover the image URL, the availability status and its display name,
        // customer access, and the role display name.
        PreferenceManager.saveImageURL(updateReceiver.host.getContext(), currentUser.getProfile_url());
        PreferenceManager.setUserAvailableStatus(updateReceiver.host.getContext(), currentUser.getAvail_status_name());
        PreferenceManager.setUserDisplayAvailableStatus(updateReceiver.host.getContext(), currentUser.getAvail_status_display_name());
        PreferenceManager.setIsCustomerAccessible(updateReceiver.host.getContext(), currentUser.getIs_customer_accessible());
        PreferenceManager.setUserRoleDisplayName(updateReceiver.host.getContext(), currentUser.getRole_display_name());
        // Runs after the preferences are saved, and loadUsers then reloads the host's list from
        // the same user.
        updateReceiver.host.listHelper.updateAvailStatus(currentUser.getAvail_status_name(), currentUser.getAvail_status_display_name());
        updateReceiver.host.loadUsers(currentUser);
    }

    @Override
    public final void onError(int code, String message) {
    }
}
