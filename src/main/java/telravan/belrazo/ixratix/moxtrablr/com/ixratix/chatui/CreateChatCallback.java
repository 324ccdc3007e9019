package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.chat.impl.ChatDetailImpl;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.common.ApiCallback;

import java.util.List;

/**
 * Handles creation of a new group chat. Selected contacts are invited first, and completion then
 * goes through BinderCreateCallback. With nobody to invite it goes straight to onChatCreated.
 */
public final class CreateChatCallback implements ApiCallback<Chat> {
    public final NewGroupChatFragment fragment;

    public CreateChatCallback(NewGroupChatFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * This is interface function of sdk and return the Chat (Binder Object)
     *
     * @param chat to get the Chat (Binder Object).
     */
    @Override
    public final void onCompleted(final Chat chat) {
        // The detail wrapper is what issues the invitations.
        ChatDetailImpl detailObj = new ChatDetailImpl(chat);
        // A null or empty selection means no invitations are sent.
        final List users = fragment.selectedContacts;
        if (users != null && !users.isEmpty()) {
            // Invite the selected members to the new chat
            String orgId = ChatClient.getMyProfile().getOrgId();

            // Members are invited under the current user's org id. The chat and its detail object
            // are passed on so the invite callback can finish the flow.
            detailObj.inviteMembers(orgId, fragment.selectedContacts, new BinderCreateCallback(this, chat, detailObj));

        } else {
            // Nobody to invite
            fragment.onChatCreated(chat);
        }
    }

    @Override
    public final void onError(int code, String message) {
        // The dialog may be null. No chat is handed to the fragment on failure.
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
    }
}
