/*
 * Reacts to renaming a chat in a BinderMembersFragment. On success it posts an audit entry with
 * the new name and chat id, hides the progress dialog and counts down the fragment's pending
 * requests. The settings close once no requests remain. On error it only hides the dialog.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import com.belrazo.sdk.common.ApiCallback;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;

public final class ChatNameChangedCallback implements ApiCallback<Void> {
    public final String chatName;
    public final BinderMembersFragment owner;

    public ChatNameChangedCallback(final BinderMembersFragment fragment, final String chatName) {
        this.owner = fragment;
        this.chatName = chatName;
    }

    @Override
    public final void onCompleted(Void unused) {
        AuditUtil.postLogAudit("CHAT_NAME_CHANGED_NEW", AuditUtil.getAuditBody(chatName, owner.chat.getId(), "Conversation ID:" + owner.chat.getId(), null));
        if (owner.progressDialog != null) {
            owner.progressDialog.hide();
        }
        // pendingRequests is shared with the fragment's other requests, so settings close only
        // when this reaches zero. For example, with 2 pending, this call leaves 1 and nothing
        // closes.
        owner.pendingRequests--;
        if (owner.pendingRequests <= 0) {
            owner.closeSettings(null);
        }
    }

    @Override
    public final void onError(final int errorCode, final String errorMessage) {
        if (owner.progressDialog != null) {
            owner.progressDialog.hide();
        }
    }
}
