/*
 * Handles the result of opening a one-on-one chat. A chat whose ID is not among the chats known
 * before the call gets a ONE_ONE_CHAT_CREATED audit entry. The chat is then stored on the activity
 * and checked with CustomerCheckCallback unless it is already a customer binder. Its binder config
 * is fetched with BinderConfigCallback2, which refreshes the header and title. On failure the
 * error is logged and a ChatFinishTask is posted to the main handler.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.ChatDetail;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

import java.util.Iterator;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;

public final class OneOnOneChatCallback implements ApiCallback {
    public final MEPChatActivity chatActivity;
    /**
     * Chats known before the request; when null or empty, any returned chat counts as newly
     * created.
     */
    public final List existingChats;

    public OneOnOneChatCallback(MEPChatActivity chatActivity, List existingChats) {
        this.chatActivity = chatActivity;
        this.existingChats = existingChats;
    }

    @Override
    public final void onCompleted(Object result) {
        Chat chat = (Chat) result;
        List list = existingChats;
        boolean alreadyExists = false;
        if (list != null && list.size() > 0) {
            Iterator it = existingChats.iterator();
            // Stops at the first ID match. For example, with existing IDs a and b and a returned
            // chat b, no audit entry is sent.
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (((Chat) it.next()).getId().equals(chat.getId())) {
                    alreadyExists = true;
                    break;
                }
            }
        }
        if (!alreadyExists) {
            AuditUtil.postLogAudit("ONE_ONE_CHAT_CREATED", AuditUtil.getAuditBody(chat.getTopic(), chat.getId(), "Conversation ID:" + chat.getId(), null));
        }
        MEPChatActivity activity = chatActivity;
        activity.chat = chat;
        if (chat != null) {
            if (MEPChatActivity.isCustomerBinder(chat)) {
                Log.d("MEPChatActivity", "Is customer binder already, skip add tag.");
            } else {
                ChatDetail chatDetail = activity.chat.getChatDetail();
                chatDetail.getMembers(new CustomerCheckCallback(activity, chatDetail));
            }
        }
        MEPChatActivity configActivity = chatActivity;
        MEPChatActivity.fetchBinderConfig(configActivity, configActivity.chat, new BinderConfigCallback2(this), true);
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        boolean customerMode = MEPChatActivity.isCustomerMode;
        Log.e("MEPChatActivity", "Failed to create group chat, errorCode=" + errorCode + ", errorMsg=" + errorMessage);
        MEPChatActivity activity = this.chatActivity;
        activity.mainHandler.post(new ChatFinishTask(activity));
    }
}
