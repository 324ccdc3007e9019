/*
 * When a TimelineFragment control is clicked, shows the fragment's progress dialog if it has one
 * and starts a logout with unlink; LogoutCallback gets the result.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.app.Dialog;
import android.view.View;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPMyProfileInteractorImpl;

public final class LogoutClickListener implements View.OnClickListener {
    public final TimelineFragment fragment;

    public LogoutClickListener(TimelineFragment timelineFragment) {
        this.fragment = timelineFragment;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.fragment.progressDialog;
        if (dialog != null) {
            dialog.show();
        }
        new MEPMyProfileInteractorImpl(this.fragment.getActivity()).logoutMEPWithUnlink(new LogoutCallback(this.fragment));
    }
}
