/*
 * Finishes opening a chat after a binder configuration request. On success it stores the returned
 * config on the chat activity. Both outcomes then refresh the header, open the activity's chat and
 * release the parent's chat detail.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.sdk.chat.model.ChatDetail;
import com.belrazo.sdk.common.ApiCallback;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BinderConfigResponse;

public final class BinderConfigCallback implements ApiCallback {

    public final InviteMembersCallback parent;

    public BinderConfigCallback(InviteMembersCallback inviteMembersCallback) {
        this.parent = inviteMembersCallback;
    }

    @Override // com.belrazo.sdk.common.ApiCallback
    public final void onCompleted(Object result) {
        MEPChatActivity chatActivity = this.parent.parentCallback.chatActivity;
        // Stored before refreshChatHeader so the header is drawn from the new config; a result of
        // any other type throws ClassCastException here.
        chatActivity.binderConfig = (BinderConfigResponse) result;
        chatActivity.refreshChatHeader();
        chatActivity.openChat(chatActivity.chat);
        ChatDetail chatDetail = this.parent.chatDetail;
        if (chatDetail != null) {
            chatDetail.cleanup();
        }
    }

    @Override // com.belrazo.sdk.common.ApiCallback
    public final void onError(int errorCode, String errorMessage) {
        MEPChatActivity chatActivity = this.parent.parentCallback.chatActivity;
        boolean z = MEPChatActivity.isCustomerMode;
        // On failure binderConfig keeps whatever value it already had, so the header and chat open
        // with the earlier config.
        chatActivity.refreshChatHeader();
        chatActivity.openChat(chatActivity.chat);
        ChatDetail chatDetail = this.parent.chatDetail;
        if (chatDetail != null) {
            chatDetail.cleanup();
        }
    }
}
