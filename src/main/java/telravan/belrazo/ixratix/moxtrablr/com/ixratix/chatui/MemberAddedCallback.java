/*
 * Callback for an add-members call started by BinderMembersFragment. Each reply, success or error,
 * decrements the fragment's shared pendingRequests counter. The reply that brings the counter to
 * zero or below closes settings through closeSettings(null). Both outcomes dismiss the progress
 * dialog, and success may also post a MEMBER_ADDED_TO_CHAT_NEW audit entry.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.view.View;

import com.belrazo.sdk.common.ApiCallback;

import java.util.ArrayList;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;

public final class MemberAddedCallback implements ApiCallback<Boolean> {
    public final BinderMembersFragment chatFragment;
    /**
     * These are the members this call added; they are read only on success, for the audit entry.
     */
    public final ArrayList addedMembers;

    public MemberAddedCallback(BinderMembersFragment binderMembersFragment, ArrayList arrayList) {
        this.chatFragment = binderMembersFragment;
        this.addedMembers = arrayList;
    }

    @Override // com.belrazo.sdk.common.ApiCallback
    public final void onCompleted(Boolean result) {
        this.chatFragment.progressDialog.dismiss();
        // Only a non-empty batch posts the audit entry, with a copy of the added members.
        if (!this.addedMembers.isEmpty()) {
            ArrayList addedMemberList = new ArrayList(this.addedMembers);
            AuditUtil.postLogAudit("MEMBER_ADDED_TO_CHAT_NEW", AuditUtil.getAuditBody("conversationEditText.getText().toString()", PreferenceManager.getSessionId(MEPAppConfig.getContext()), "MEMBER_ADDED_TO_CHAT_NEW", addedMemberList));
        }
        BinderMembersFragment binderMembersFragment = this.chatFragment;
        // Example: with three calls outstanding, the counter goes 3, 2, 1, 0, and only the last
        // reply closes settings. The <= test also covers a counter that was already at zero.
        binderMembersFragment.pendingRequests--;
        if (this.chatFragment.pendingRequests <= 0) {
            this.chatFragment.closeSettings((View) null);
        }
    }

    @Override // com.belrazo.sdk.common.ApiCallback
    public final void onError(int errorCode, String message) {
        BinderMembersFragment binderMembersFragment = this.chatFragment;
        binderMembersFragment.pendingRequests--;
        if (this.chatFragment.pendingRequests <= 0) {
            this.chatFragment.closeSettings((View) null);
        }
        // Here the dialog is dismissed after closeSettings; on success it is dismissed before.
        this.chatFragment.progressDialog.dismiss();
    }
}
