/*
 * Opens the contact menu for a contact in a scheduled meeting, passing true only when the
 * contact's invite status equals the invited label. Nothing happens when the adapter has no
 * listener set.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import android.content.Context;
import android.view.View;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.ContactActionListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ScheduledMeetContacts;
import app.text.TextMatcher;

public final class ScheduledContactClickListener implements View.OnClickListener {
    public final Context context;
    public final ScheduledMeetContacts contact;
    public final MeetContactsAdapter presenter;

    public ScheduledContactClickListener(MeetContactsAdapter presenter, ScheduledMeetContacts contact, Context context, int position) {
        this.presenter = presenter;
        this.contact = contact;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        if (this.presenter.listener != null) {
            String statusInvite = this.contact.getStatus_invite();
            String invitedLabel = this.context.getResources().getString(R.string.SMU_INV_LBL);
            // The match is case-sensitive against the localized SMU_INV_LBL string, so a status
            // that differs only in letter case passes false to the menu.
            boolean bl = TextMatcher.CASE_SENSITIVE.contentEquals(statusInvite, invitedLabel);
            ContactActionListener listener = this.presenter.listener;
            if (!bl) {
                listener.showContactMenu(this.contact, false);
                return;
            }
            listener.showContactMenu(this.contact, true);
        }
    }
}
