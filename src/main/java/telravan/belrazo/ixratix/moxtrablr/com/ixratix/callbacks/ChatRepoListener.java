/*
 * Keeps a chat activity in step with the chat repository. Every create, delete or update records
 * the current time as the user's last active timestamp. An update that contains the activity's
 * chat replaces the activity's chat with the new instance, then refreshes its members, cover,
 * title and header.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.view.View;
import android.widget.ImageView;

import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.common.BaseRepo;

import java.util.Iterator;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;

public final class ChatRepoListener implements BaseRepo.OnRepoChangedListener {
    public final MEPChatActivity activity;

    public ChatRepoListener(MEPChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override // com.belrazo.sdk.common.BaseRepo.OnRepoChangedListener
    public final void onCreated(List list) {
        PreferenceManager.setLastActiveTimestampUser(this.activity.appContext, System.currentTimeMillis());
    }

    @Override // com.belrazo.sdk.common.BaseRepo.OnRepoChangedListener
    public final void onDeleted(List list) {
        PreferenceManager.setLastActiveTimestampUser(this.activity.appContext, System.currentTimeMillis());
    }

    @Override // com.belrazo.sdk.common.BaseRepo.OnRepoChangedListener
    public final void onUpdated(List list) {
        Chat chat;
        PreferenceManager.setLastActiveTimestampUser(this.activity.appContext, System.currentTimeMillis());
        // Scans for the first item equal to the activity's chat; when none matches, the method
        // returns without touching the activity. The equals call needs activity.chat to be
        // non-null.
        if (list != null && !list.isEmpty()) {
            Iterator iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    return;
                }
                chat = (Chat) iterator.next();
                if (this.activity.chat.equals(chat)) {
                    break;
                }
            }
            // Replaced with the repository's instance so the calls that follow read the updated
            // data.
            this.activity.chat = chat;
            if (chat != null) {
                chat.getChatDetail().getMembers(new ChatViewerVisibilityCallback(this.activity));
            }
            MEPChatActivity chatActivity = this.activity;
            // Chats opened from the customer side skip showing the profile image and fetching the
            // cover.
            if (!chatActivity.openFromCustomerSide) {
                ImageView imageView = chatActivity.profileImage;
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                }
                Chat activityChat = chatActivity.chat;
                if (activityChat != null) {
                    activityChat.fetchCover(new AvatarLoadCallback2(chatActivity));
                }
            }
            // Runs on every matched update, whichever side opened the chat.
            this.activity.updateTitleText();
            this.activity.refreshChatHeader();
        }
    }
}
