/*
 * Handles a tap on a session row's accept control. A meet session with a non-empty ID shows the
 * progress dialog of the fragment reached through the view holder's owner, then asks that
 * fragment's meet repository to accept the meet, with the reply going to AcceptMeetCallback. Any
 * other session is answered as a chat transfer with false.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.belrazo.sdk.chat.model.Chat;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.Session;

public final class AcceptMeetClickListener implements View.OnClickListener {
    public final SessionViewHolder owner;
    public final Session session;

    public AcceptMeetClickListener(SessionViewHolder sessionViewHolder, Session session) {
        this.owner = sessionViewHolder;
        this.session = session;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        if (this.session.isMeet) {
            String id = this.session.meet.getID();
            // A null or empty ID does nothing, not even showing the dialog.
            if (!TextUtils.isEmpty(id)) {
                Dialog progressDialog = this.owner.owner.fragment.progressDialog;
                if (progressDialog != null) {
                    progressDialog.show();
                }
                this.owner.owner.fragment.meetRepo.acceptMeet(id, new AcceptMeetCallback(this, id));
            }
        } else {
            Chat chat = this.session.chat;
            this.owner.owner.fragment.respondToTransfer(chat, false);
        }
    }
}
