/*
 * Collects the unique ids of a chat's members into the selectedContacts list of the fragment held
 * by the task. The current user and the id "admin" are skipped, both compared without regard to
 * case. The list is appended to, so earlier entries are kept and repeated ids can appear. The
 * ChatDetail is cleaned up on error and after a non-null member list.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import com.belrazo.sdk.chat.model.ChatDetail;
import com.belrazo.sdk.chat.model.ChatMember;
import com.belrazo.sdk.common.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;

public final class ChatMemberCollector implements ApiCallback<List<ChatMember>> {
    public final PeopleLoadTask3 fragment;
    public final ChatDetail detail;

    public ChatMemberCollector(PeopleLoadTask3 task, ChatDetail chatDetail) {
        this.fragment = task;
        this.detail = chatDetail;
    }

    public void onCompleted(List<ChatMember> members) {
        if (members != null) {
            for (ChatMember member : members) {
                if (!member.getUniqueId().equalsIgnoreCase(PreferenceManager.getUniqueId(MEPAppConfig.getContext())) &&
                        !member.getUniqueId().equalsIgnoreCase("admin")) {

                    // The list is created only when a member qualifies, so if nobody qualifies it
                    // can stay null.
                    if (this.fragment.fragment.selectedContacts == null) {
                        this.fragment.fragment.selectedContacts = new ArrayList<String>();
                    }
                    this.fragment.fragment.selectedContacts.add(member.getUniqueId());

                }
            }
            if (detail != null)
                detail.cleanup();
        }
    }

    public void onError(int errorCode, String errorMessage) {
        if (detail != null)
            detail.cleanup();
    }
}
