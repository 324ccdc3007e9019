/*
 * Listens for chat repository changes and stamps the user's last active time on each create,
 * delete or update. On updates it also checks whether any changed chat id matches a binder id
 * among the current user's relationships and, if one does, refreshes the fragment's adapter.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter;

import android.text.TextUtils;

import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.common.BaseRepo;

import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Users;

public final class ChatUpdateListener implements BaseRepo.OnRepoChangedListener<Chat> {

    public final CustomerHomeFragment fragment;

    public ChatUpdateListener(CustomerHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCreated(List<Chat> chats) {
        PreferenceManager.setLastActiveTimestampUser(MEPAppConfig.getContext(), System.currentTimeMillis());
    }

    @Override
    public final void onDeleted(List<Chat> chats) {
        PreferenceManager.setLastActiveTimestampUser(MEPAppConfig.getContext(), System.currentTimeMillis());
    }

    @Override
    public final void onUpdated(List<Chat> chats) {
        // The timestamp is written before the checks below, so an update that is then ignored
        // still counts as activity.
        PreferenceManager.setLastActiveTimestampUser(MEPAppConfig.getContext(), System.currentTimeMillis());
        // Nothing can match without chats, a current user or a relationship list, so the scan is
        // skipped.
        if (chats == null || MEPAppConfig.getCurrentUser() == null || MEPAppConfig.getCurrentUser().getRelationship() == null) {
            return;
        }

        // Refresh the list once if any updated chat belongs to one of the user's relationships
        for (Chat chat : chats) {
            for (Users.Relationship relationship : MEPAppConfig.getCurrentUser().getRelationship()) {
                if (TextUtils.equals(relationship.getBinder_id(), chat.getId())) {
                    if (fragment.adapter != null) {
                        fragment.adapter.notifyDataSetChanged();
                    }
                    // This return leaves both loops, so three matching chats still cause one
                    // refresh. A null adapter also ends the scan at the first match, with no
                    // refresh.
                    return;
                }
            }
        }

    }

}
