/*
 * Handles the result of creating a group chat. On success the new chat is stored on the activity
 * and the kept member list is invited into it, with InviteMembersCallback continuing the chain. On
 * failure the error is logged and a ChatFinishTask is posted to the activity's main handler.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.ChatDetail;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;

public final class CreateGroupChatCallback implements ApiCallback {
    public final MEPChatActivity chatActivity;
    /**
     * The list to invite once the chat exists. The constructor stores the caller's list itself,
     * not a copy, and it is read later in onCompleted.
     */
    public final List members;

    public CreateGroupChatCallback(MEPChatActivity chatActivity, ArrayList members) {
        this.chatActivity = chatActivity;
        this.members = members;
    }

    @Override
    public final void onCompleted(Object result) {
        Chat chat = (Chat) result;
        boolean customerMode = MEPChatActivity.isCustomerMode;
        Log.i("MEPChatActivity", "Create group chat successfully.");
        // Stored before inviting, because InviteMembersCallback reads chatActivity.chat when the
        // invite answers.
        chatActivity.chat = chat;
        ChatDetail chatDetail = chat.getChatDetail();
        chatDetail.inviteMembers(chatActivity.myProfile.getOrgId(), members, new InviteMembersCallback(this, chatDetail));
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        boolean customerMode = MEPChatActivity.isCustomerMode;
        Log.e("MEPChatActivity", "Failed to create group chat, errorCode=" + errorCode + ", errorMsg=" + errorMessage);
        MEPChatActivity activity = this.chatActivity;
        activity.mainHandler.post(new ChatFinishTask(activity));
    }
}
