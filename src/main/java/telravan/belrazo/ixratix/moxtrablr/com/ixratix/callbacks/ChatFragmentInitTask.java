/*
 * Runnable that attaches the chat fragment to the chat activity's frame and then scrolls to a
 * requested feed. The fragment manager is checked first, so running the task again after the
 * fragment exists only repeats the scroll.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;

/**
 * Chat Fragment Init Runnable
 */
public final class ChatFragmentInitTask implements Runnable {
    public final MEPChatActivity activity;

    public ChatFragmentInitTask(MEPChatActivity mepChatActivity) {
        this.activity = mepChatActivity;
    }

    @Override
    public final void run() {
        // A fragment already in R.id.chat_frame, such as one the fragment manager restored, is
        // reused instead of being stacked with a second copy.
        if (this.activity.getSupportFragmentManager().findFragmentById(R.id.chat_frame) == null) {
            Fragment chatFragment = this.activity.chatController.createChatFragment();
            FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
            FragmentTransaction fragTransaction = fragmentManager.beginTransaction();
            fragTransaction.add(R.id.chat_frame, chatFragment, null);
            fragTransaction.commit();
        }
        // The scroll is skipped when no feed id was given, whether null or empty.
        if (!TextUtils.isEmpty(this.activity.feedId) && this.activity.chatController != null) {
            this.activity.chatController.scrollToFeed(this.activity.feedId);
        }
    }
}
