/*
 * A click on a session row marks its chat as read and tells the adapter's action callback right
 * away. When the server confirms the read, MarkReadCallback refreshes the timeline.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.view.View;

import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.common.ApiCallback;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.swipe.ActionCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.Session;

public final class ChatClickListener implements View.OnClickListener {

    public final ActionAdapter actionAdapter;
    public final Session session;

    public ChatClickListener(ActionAdapter actionAdapter, Session session) {
        this.actionAdapter = actionAdapter;
        this.session = session;
    }

    @Override
    public final void onClick(View view) {
        Chat chat = this.session.chat;
        ApiCallback callback = new MarkReadCallback(this);
        // markAsRead is asynchronous, so onAction runs before the read is confirmed.
        chat.markAsRead(callback);
        ActionCallback listener = actionAdapter.actionCallback;
        if (listener != null) {
            listener.onAction();
        }

    }
}
