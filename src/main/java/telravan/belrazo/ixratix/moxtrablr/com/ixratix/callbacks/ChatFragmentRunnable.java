package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import helpers.FragmentHelper;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;

/**
 * Adds the chat fragment to chat_frame only when the frame holds none yet.
 */
public final class ChatFragmentRunnable implements Runnable {
    final private MEPChatActivity activity;
    public ChatFragmentRunnable(MEPChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        FragmentManager fragmentManager;
        Fragment chatFragmentObject = this.activity.getSupportFragmentManager().findFragmentById(R.id.chat_frame);
        // Checking the frame first keeps repeated runs from adding a second chat fragment.
        if (chatFragmentObject == null) {
            fragmentManager = this.activity.getSupportFragmentManager();
            chatFragmentObject = this.activity.chatController.createChatFragment();
            androidx.fragment.app.a_2 transaction = FragmentHelper.newTransaction(fragmentManager, fragmentManager);
            transaction.d(R.id.chat_frame, chatFragmentObject, null, 1);
            transaction.k();
        }
    }
}
