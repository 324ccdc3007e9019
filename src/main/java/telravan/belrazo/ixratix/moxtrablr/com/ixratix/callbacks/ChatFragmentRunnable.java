/*
 * Adds the chat fragment, created by the activity's chat controller, to the chat_frame container
 * when that container holds no fragment yet. Running it again adds nothing while a fragment is
 * already present.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;


import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;

public final class ChatFragmentRunnable implements Runnable {
    final private MEPChatActivity activity;
    public ChatFragmentRunnable(MEPChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        FragmentManager fragmentManager;
        // The lookup is by container id, because the fragment is added with a null tag.
        Fragment chatFragmentObject = this.activity.getSupportFragmentManager().findFragmentById(R.id.chat_frame);
        if (chatFragmentObject == null) {
            fragmentManager = this.activity.getSupportFragmentManager();
            chatFragmentObject = this.activity.chatController.createChatFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.chat_frame, chatFragmentObject, null);
            // commit is asynchronous, so the fragment is attached on a later main-thread pass, not
            // by the time run returns.
            transaction.commit();
        }
    }
}
