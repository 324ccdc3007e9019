package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.sdk.chat.model.ChatDetail;
import com.belrazo.sdk.chat.model.ChatMember;
import com.belrazo.sdk.common.ApiCallback;

import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;

// Stores the unique id of the other chat member, then releases the chat detail
public final class ChatMembersCallback3 implements ApiCallback {

    public final MEPChatActivity chatActivity;
    public final ChatDetail chatDetail;

    public ChatMembersCallback3(MEPChatActivity chatActivity, ChatDetail chatDetail) {
        this.chatActivity = chatActivity;
        this.chatDetail = chatDetail;
    }

    @Override
    public final void onCompleted(Object result) {
        // The comparison ignores case. When several members differ from the current user, the last
        // one in the list is kept. With none, uniqueId keeps its earlier value.
        for (ChatMember chatMember : (List<ChatMember>) result) {
            if (!chatMember.getUniqueId().equalsIgnoreCase(PreferenceManager.getUniqueId(this.chatActivity.appContext))) {
                chatActivity.uniqueId = chatMember.getUniqueId();
            }
        }

        // The detail is released on success and on error alike.
        if (chatDetail != null) {
            chatDetail.cleanup();
        }
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        if (chatDetail != null) {
            chatDetail.cleanup();
        }
    }
}
