/*
 * Continues group-chat creation after members are invited. On success it logs, runs a member check
 * with CustomerCheckCallback unless the activity's chat is already a customer binder, then fetches
 * the binder config with a BinderConfigCallback that wraps this object. On failure it logs,
 * refreshes the header and opens whatever chat the activity holds.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.ChatDetail;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;

public final class InviteMembersCallback implements ApiCallback {
    public final ChatDetail chatDetail;
    public final CreateGroupChatCallback parentCallback;

    public InviteMembersCallback(CreateGroupChatCallback parentCallback, ChatDetail chatDetail) {
        this.parentCallback = parentCallback;
        this.chatDetail = chatDetail;
    }

    @Override
    public final void onCompleted(Object value) {
        Void result = (Void) value;
        boolean customerMode = MEPChatActivity.isCustomerMode;
        Log.i("MEPChatActivity", "Invite members successfully.");
        MEPChatActivity chatActivity = parentCallback.chatActivity;
        Chat chat = chatActivity.chat;
        // The chat is read back from the activity, not from chatDetail. A null chat skips only the
        // tag check; the config fetch below still runs with it.
        if (chat != null) {
            if (MEPChatActivity.isCustomerBinder(chat)) {
                Log.d("MEPChatActivity", "Is customer binder already, skip add tag.");
            } else {
                ChatDetail memberDetail = chatActivity.chat.getChatDetail();
                memberDetail.getMembers(new CustomerCheckCallback(chatActivity, memberDetail));
            }
        }
        // The config fetch runs on every success, whichever branch above was taken.
        MEPChatActivity configActivity = parentCallback.chatActivity;
        MEPChatActivity.fetchBinderConfig(configActivity, configActivity.chat, new BinderConfigCallback(this), true);
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        boolean customerMode = MEPChatActivity.isCustomerMode;
        Log.e("MEPChatActivity", "Failed to invite members, errorCode=" + errorCode + ", errorMsg=" + errorMessage);
        parentCallback.chatActivity.refreshChatHeader();
        MEPChatActivity chatActivity = parentCallback.chatActivity;
        chatActivity.openChat(chatActivity.chat);
    }
}
