/*
 * Finishes the notification activity once a chat open attempt ends. On success it first starts the
 * chat screen for the returned Chat, passing an empty string and null for the remaining arguments.
 * On error it only finishes.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.common.ApiCallback;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPNotificationActivity;

/**
 * Chat Open Callback
 */

public final class ChatOpenCallback implements ApiCallback {
    public final MEPNotificationActivity activity;

    public ChatOpenCallback(MEPNotificationActivity mepNotificationActivity) {
        this.activity = mepNotificationActivity;
    }

    @Override
    public final void onCompleted(final Object data) {
        Chat chat = (Chat) data;
        MEPChatActivity.startChat(this.activity, chat, "", null);
        this.activity.finish();
    }

    @Override
    public final void onError(final int errorCode, final String errorMsg) {
        this.activity.finish();
    }
}
