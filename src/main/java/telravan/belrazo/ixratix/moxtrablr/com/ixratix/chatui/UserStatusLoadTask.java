/*
 * Loads the current user's record for TimelineFragment off the main thread, then shows their
 * availability status and may start the fragment's dialog sequence. doInBackground writes the
 * given user into the fragment's users field, or a user fetched through the fragment's list helper
 * when none was given. onPostExecute builds the status line from that record or, without one, from
 * the saved preference. It then either shows the out-of-office dialog once per fragment or moves
 * to the next pending dialog step.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.os.AsyncTask;
import android.widget.TextView;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.UserStatusUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Users;

import app.text.StringChecks;
import app.text.TextMatcher;

public final class UserStatusLoadTask extends AsyncTask<String, Void, Users> {
    public final TimelineFragment owner;
    public final Users user;

    public UserStatusLoadTask(TimelineFragment owner, Users user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public final void onPreExecute() {
    }

    @Override
    public final Users doInBackground(String... params) {
        TimelineFragment fragment = owner;
        // The fragment's field is written here on the background thread, and onPostExecute reads
        // that field rather than its own parameter.
        fragment.users = user;
        if (fragment.users == null) {
            try {
                // A lookup failure is printed and leaves users null, and onPostExecute then falls
                // back to the stored preference.
                if (fragment.listHelper != null) {
                    fragment.users = fragment.listHelper.getCurrentUser();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        return owner.users;
    }

    @Override
    public final void onPostExecute(Users user) {
        String statusText = owner.context.getResources().getString(R.string.no_available_current_status);
        String availStatusName = null;

        if (owner.users != null) {
            availStatusName = owner.users.getAvail_status_name();
            // An empty status name counts as missing, so the default "no current status" text
            // stays.
            if (availStatusName == null || availStatusName.isEmpty()) {
                availStatusName = null;
            } else {
                statusText = owner.context.getResources().getString(R.string.your_status) + ": " + UserStatusUtil.getUserStatusDisplayString(MEPAppConfig.getContext(), availStatusName);
            }
        } else if (PreferenceManager.getUserAvailableStatus(owner.context) != null) {
            availStatusName = PreferenceManager.getUserAvailableStatus(owner.context);
            statusText = owner.context.getResources().getString(R.string.your_status) + ": " + UserStatusUtil.getUserStatusDisplayString(MEPAppConfig.getContext(), PreferenceManager.getUserAvailableStatus(owner.context));
        }
        TextView statusView = owner.statusText;
        if (statusView != null) {
            statusView.setText(statusText);
        }

        owner.pendingDialogSteps.size();
        if (owner.users != null) {
            owner.users.getInternalOooDisplayMessage();
        }

        // The out-of-office dialog is shown at most once. It needs the status to match
        // "out-of-office" and a non-empty internal message, and setting initialized blocks later
        // runs from taking this branch.
        if (!owner.initialized) {
            int defaultValue = StringChecks.ZERO;
            if (TextMatcher.CASE_SENSITIVE.contentEquals(availStatusName, "out-of-office") && owner.users != null && !StringChecks.isEmpty(owner.users.getInternalOooDisplayMessage())) {
                owner.initialized = true;
                // If dialogStep is already past zero, a 0 entry is queued in pendingDialogSteps
                // before the dialog is shown with the user record.
                if (owner.dialogStep > 0) {
                    owner.pendingDialogSteps.add(Integer.valueOf(0));
                }
                owner.pendingDialogSteps.size();

                owner.showNextDialog((Object) owner.users);
                return;
            }
        }
        // When no dialog is showing and steps remain beyond dialogStep, the counter advances by
        // one and the next dialog is requested with no user. For example, dialogStep 1 with 3
        // pending entries moves to 2.
        if (!owner.dialogShowing && owner.dialogStep < owner.pendingDialogSteps.size()) {
            owner.dialogStep++;
            owner.showNextDialog((Object) null);
        }
    }
}
