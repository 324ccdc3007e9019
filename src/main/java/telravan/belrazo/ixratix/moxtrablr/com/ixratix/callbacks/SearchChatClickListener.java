/*
 * Opens a chat picked from search results. It builds the same Bundle layout as the feed listener,
 * with a null feed ID and is_back_from_stack set to the negation of the activity's globalSearch
 * flag. A group chat is started directly and the search activity finishes; an individual chat goes
 * through a member lookup with SearchChatCallback.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.os.Bundle;
import android.view.View;

import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.ChatDetail;
import com.belrazo.sdk.common.ActionListener;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPSearchActivity;

public final class SearchChatClickListener implements ActionListener {
    public final MEPSearchActivity searchActivity;

    public SearchChatClickListener(MEPSearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public final void onAction(View view, Object data) {
        Chat chat = (Chat) data;
        if (chat != null) {
            MEPSearchActivity activity = searchActivity;
            Bundle bundle = new Bundle();
            // Null because a whole chat was picked rather than a feed entry, though the key is
            // still written.
            bundle.putString("feedId", null);
            boolean globalSearch = true;
            if (!activity.globalSearch) {
                globalSearch = false;
            }
            bundle.putBoolean("is_back_from_stack", !globalSearch);
            if (chat.isIndividualChat()) {
                ChatDetail individual = chat.getChatDetail();
                individual.getMembers(new SearchChatCallback(activity, chat, bundle, individual));
                return;
            }
            MEPChatActivity.startChat(activity, chat, "", bundle);
            activity.finish();
        }
    }
}
