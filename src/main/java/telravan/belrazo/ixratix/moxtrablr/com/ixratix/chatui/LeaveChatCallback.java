package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import com.belrazo.sdk.common.ApiCallback;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;

/**
 * Handles leaving a chat. When the current user owns the chat, the action is audited as a deletion
 * instead.
 */
public final class LeaveChatCallback implements ApiCallback<Void> {
    public final BinderMembersFragment fragment;

    public LeaveChatCallback(BinderMembersFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * This function call of user sucessfully leave the conversation or delete if triggred from owner.
     *
     * @param v void
     */
    @Override
    public final void onCompleted(Void v) {
        // The audit is skipped when no chat is held. Both audit bodies carry the topic, the id and
        // "Conversation ID:" followed by the id.
        if (fragment.chat != null) {
            boolean isOwner = fragment.chat.getOwner().isMyself();
            if (isOwner) {
                AuditUtil.postLogAudit("CHAT_DELETED_NEW", AuditUtil.getAuditBody(fragment.chat.getTopic(), fragment.chat.getId(), "Conversation ID:" + fragment.chat.getId(), null));
            } else {
                AuditUtil.postLogAudit("CHAT_LEFT_NEW", AuditUtil.getAuditBody(fragment.chat.getTopic(), fragment.chat.getId(), "Conversation ID:" + fragment.chat.getId(), null));
            }
        }

        // Clears the stored binder name and id so no chat stays selected after leaving.
        PreferenceManager.setBinderName(MEPAppConfig.getContext(),null);
        PreferenceManager.setBinderId(MEPAppConfig.getContext(),null);
        fragment.getActivity().finish();
        // progressDialog is not checked for null here, so it must be set before the leave request
        // starts.
        fragment.progressDialog.dismiss();
    }

    /**
     * This function call if any error occured.
     *
     * @param i   error code
     * @param var for the error message
     */
    @Override
    public final void onError(int errorCode, String errorMessage) {
        // Same requirement: progressDialog must already be set.
        fragment.progressDialog.dismiss();
    }
}
