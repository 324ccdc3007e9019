/*
 * On click, asks the SDK for the member list of the current chat, but only when a chat is loaded
 * and it counts as a customer binder. CustomerPingCallback receives the members together with the
 * chat detail object.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.view.View;

import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.ChatDetail;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;

/**
 * Chat Details Click Handler
 */
public final class ChatDetailsClickListener implements View.OnClickListener {
    public final MEPChatActivity activity;

    public ChatDetailsClickListener(MEPChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        Chat chat = this.activity.chat;
        // Clicks made before the chat is loaded are ignored.
        if (chat != null) {
            if (MEPChatActivity.isCustomerBinder(chat)) {
                final ChatDetail detail = this.activity.chat.getChatDetail();
                detail.getMembers(new CustomerPingCallback(this.activity, detail));
            }
        }

    }
}
