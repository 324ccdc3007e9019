/*
 * Finishes the tagging step that CustomerCheckCallback starts. Whether setting the chat's tags
 * succeeds or fails, it releases the ChatDetail held by its owner, so the detail is cleaned up at
 * the end of that chain either way.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.sdk.chat.model.ChatDetail;
import com.belrazo.sdk.common.ApiCallback;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;

public final class ChatTagCallback implements ApiCallback {
    public final CustomerCheckCallback owner;

    public  ChatTagCallback(CustomerCheckCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompleted(Object object) {
        // The detail is read from the owner when the call arrives, and a null detail is skipped.
        ChatDetail chatDetail = owner.chatDetail;
        boolean customerMode = MEPChatActivity.isCustomerMode;
        if (chatDetail != null) {
            chatDetail.cleanup();
        }
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        ChatDetail chatDetail = owner.chatDetail;
        boolean customerMode = MEPChatActivity.isCustomerMode;
        if (chatDetail != null) {
            chatDetail.cleanup();
        }
    }
}
