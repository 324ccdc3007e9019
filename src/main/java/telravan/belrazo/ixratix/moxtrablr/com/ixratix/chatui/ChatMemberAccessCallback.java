/*
 * Reacts to the result of a chat member query by showing or hiding the owning fragment's invite
 * row. On success it searches the returned members for the signed-in user. It hides the row only
 * when that user's access type is NONE or VIEWER, and leaves the row unchanged in every other
 * case. A failed query makes the row visible.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.text.TextUtils;
import android.view.View;

import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.ChatMember;
import com.belrazo.sdk.common.ApiCallback;

import java.util.Iterator;
import java.util.List;

/**
 * Sets the visibility of the invite row (inviteLayout) based on the current user's access in the returned member
 * list.
 */
public final class ChatMemberAccessCallback implements ApiCallback {
    public final BinderMembersFragment owner;

    public ChatMemberAccessCallback(BinderMembersFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompleted(Object response) {
        List result = (List) response;
        if (result != null) {
            Iterator iterator = result.iterator();

            // Find the current user among the members
            ChatMember chatMember;
            // The loop exits only on a match, so after it chatMember is the signed-in user. If the
            // list runs out first, or is empty, the method returns and the row keeps its current
            // visibility.
            do {
                if (!iterator.hasNext()) {
                    return;
                }

                chatMember = (ChatMember) iterator.next();
            } while (!TextUtils.equals(chatMember.getUniqueId(), ChatClient.getMyProfile().getUniqueId()));

            // Any access type other than NONE or VIEWER returns here and leaves the row as it was.
            if (chatMember.getAccessType() != Chat.MemberAccessType.NONE && chatMember.getAccessType() != Chat.MemberAccessType.VIEWER) {
                return;
            }

            owner.inviteLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        owner.inviteLayout.setVisibility(View.VISIBLE);
    }
}
