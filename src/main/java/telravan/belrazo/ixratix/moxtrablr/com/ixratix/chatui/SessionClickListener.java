/*
 * Click handler on a timeline row that, for chat sessions only, calls the fragment's
 * respondToTransfer with the chat and true. Clicks on meet sessions do nothing.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.view.View;

import com.belrazo.sdk.chat.model.Chat;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.Session;

public final class SessionClickListener implements View.OnClickListener {
    public final SessionViewHolder owner;
    public final Session session;

    public SessionClickListener(final SessionViewHolder owner, final Session session) {
        this.owner = owner;
        this.session = session;
    }

    @Override
    public final void onClick(final View view) {
        if(!this.session.isMeet)
        {
            final Chat chat = this.session.chat;
            this.owner.owner.fragment.respondToTransfer(chat, true);
        }
    }
}
