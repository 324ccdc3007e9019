/*
 * Click handler on a meet row that declines the meet through meetRepo. It shows the fragment's
 * progress dialog until DeclineMeetCallback finishes.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.belrazo.sdk.meet.impl.MeetImpl;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.Session;

public final class DeclineMeetClickListener implements View.OnClickListener {

    public final SessionViewHolder owner;
    public final Session session;

    public DeclineMeetClickListener(final SessionViewHolder owner, final Session session) {
        this.owner = owner;
        this.session = session;
    }

    @Override
    public final void onClick(final View view) {
        final String id = this.session.meet.getID();
        // A null or empty id sends nothing and shows no dialog.
        if (!TextUtils.isEmpty(id)) {
            final Dialog progressDialog = this.owner.owner.fragment.progressDialog;
            if (progressDialog != null) {
                progressDialog.show();
            }
            // The session's meet is cast to MeetImpl to get its user binder's id, which is passed
            // along with the meet id.
            this.owner.owner.fragment.meetRepo.declineMeet(id, new DeclineMeetCallback(this, ((MeetImpl) this.session.meet).getUserBinder().getBinderId(), id));
        }
    }
}
