/*
 * Starts a call from the contact list: launchCall sends the owning fragment's activity, a title
 * built from the stored email, and the user id and name to MeetRedirectActivity.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MeetRedirectActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;

public final class CallLauncher {
    public final ContactListFragment presenter;

    public CallLauncher(ContactListFragment presenter) {
        this.presenter = presenter;
    }

    /**
     * A null or empty user name returns at once. Any exception from building the title or
     * redirecting is printed and swallowed, so the caller gets no failure signal.
     */
    public final void launchCall(String userName, String xId) {
        try {
            if (userName == null || userName.isEmpty()) {
                return;
            }
            MeetRedirectActivity.redirectToMeetWithUser(presenter.getActivity(),
                    PreferenceManager.getEmail(MEPAppConfig.getContext()) + " 's Call",
                    xId,
                    userName);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
