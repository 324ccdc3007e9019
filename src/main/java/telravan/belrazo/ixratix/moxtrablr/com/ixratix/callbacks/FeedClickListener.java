/*
 * Opens the chat that holds a tapped search-result feed. The feed ID and a back-stack flag go into
 * a Bundle. A group chat opens at once and the search screen closes. An individual chat first has
 * its members loaded through SearchChatCallback, which receives the activity, chat, bundle and
 * detail.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.os.Bundle;
import android.view.View;

import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.ChatDetail;
import com.belrazo.sdk.chat.model.FeedData;
import com.belrazo.sdk.common.ActionListener;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPSearchActivity;

public final class FeedClickListener implements ActionListener {
    public final MEPSearchActivity searchActivity;

    public FeedClickListener(MEPSearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public final void onAction(View view, Object data) {
        FeedData feedData = (FeedData) data;
        // A null item does nothing.
        if (feedData != null) {
            MEPSearchActivity activity = searchActivity;
            Chat chat = feedData.getChat();
            String feedID = feedData.getFeedID();
            Bundle bundle = new Bundle();
            bundle.putString("feedId", feedID);
            // Copies activity.globalSearch, so is_back_from_stack is true only for a non-global
            // search.
            boolean globalSearch = true;
            if (!activity.globalSearch) {
                globalSearch = false;
            }
            bundle.putBoolean("is_back_from_stack", !globalSearch);
            if (chat.isIndividualChat()) {
                ChatDetail individual = chat.getChatDetail();
                individual.getMembers(new SearchChatCallback(activity, chat, bundle, individual));
                // Returning here skips the direct start and finish below, so this branch goes only
                // through the member lookup.
                return;
            }
            MEPChatActivity.startChat(activity, chat, "", bundle);
            activity.finish();
        }
    }
}
