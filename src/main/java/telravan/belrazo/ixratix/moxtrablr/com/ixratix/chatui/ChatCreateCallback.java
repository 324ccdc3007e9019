/*
 * Opens a chat screen once a chat's member list arrives. It finds the first member whose unique id
 * differs from the stored id of the current user and loads that person's employee record through
 * the data helper reached from the listener. It then starts the chat activity for the listener's
 * session chat with that record's availability label, or with an empty label when no record was
 * found. The ChatDetail passed in is cleaned up after either completion or error.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import com.belrazo.sdk.chat.model.ChatDetail;
import com.belrazo.sdk.chat.model.ChatMember;
import com.belrazo.sdk.common.ApiCallback;

import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;

public final class ChatCreateCallback implements ApiCallback<List<ChatMember>> {
    public final ChatOpenClickListener2 fragment;
    public final ChatDetail detail;

    public ChatCreateCallback(ChatOpenClickListener2 listener, ChatDetail chatDetail) {
        fragment = listener;
        detail = chatDetail;
    }

    public void onCompleted(List<ChatMember> members) {
        EmployeeModel model = null;
        // Stops at the first other member, so in a group only one member's status is used; members
        // [me, A, B] gives A.
        for (ChatMember member : members) {
            if (!member.getUniqueId().equalsIgnoreCase(PreferenceManager.getUniqueId(MEPAppConfig.getContext()))) {
                model = this.fragment.adapterHolder.fragment.dataHelper.loadEmployee(member.getUniqueId());
                break;
            }
        }
        // model stays null when every member is the current user, or when loadEmployee returns
        // null.
        if (model != null) {
            MEPChatActivity.startChat(
                    this.fragment.adapterHolder.fragment.getActivity(),
                    this.fragment.session.chat,
                    model.getAvail_status_display_name(),
                    null
            );
        } else {
            MEPChatActivity.startChat(
                    this.fragment.adapterHolder.fragment.getActivity(),
                    this.fragment.session.chat,
                    "",
                    null
            );
        }
        // Cleanup runs after the activity is started; detail may be null.
        if (detail != null)
            detail.cleanup();
    }

    public void onError(int errorCode, String errorMessage) {
        if (detail != null)
            detail.cleanup();
    }
}
