/*
 * Receives the chats shared with a user and puts each chat's user binder into the fragment's
 * binderSelectAdapter. It shows or hides the shared-conversations label depending on whether any
 * binders were found. It then sorts and redraws the list and scrolls back to the top. Errors are
 * ignored.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.os.Handler;
import android.view.View;

import com.belrazo.sdk.chat.impl.ChatImpl;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.common.ApiCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Fills the binder adapter with the user binders of the loaded chats.
 */
public final class ChatBindersCallback implements ApiCallback<List<Chat>> {

    /**
     * Callback that created this one; its owner holds the adapter, label and scroll view.
     */
    public final UserSharedChatsCallback owner;

    public ChatBindersCallback(final UserSharedChatsCallback userSharedChatsCallback) {
        this.owner = userSharedChatsCallback;
    }

    @Override
    public final void onCompleted(List<Chat> chats) {
        this.owner.owner.binderSelectAdapter.clear();
        if(this.owner.owner.binderSelectAdapter != null && chats != null) {
            // Each Chat is cast to ChatImpl to reach getUserBinder, so every chat here must be a
            // ChatImpl or the cast throws.
            final ArrayList list = new ArrayList();
            Iterator iterator = chats.iterator();
            while (iterator.hasNext()) {
                list.add(((ChatImpl) ((Chat) iterator.next())).getUserBinder());
            }

            // The adapter was cleared above, so it ends up holding only these binders. For
            // example, 3 chats give 3 binders and show the label, while an empty list gives size 0
            // and hides it.
            if(list.size() > 0)
                this.owner.owner.sharedConversationsText.setVisibility(View.VISIBLE);
            else
                this.owner.owner.sharedConversationsText.setVisibility(View.GONE);

            this.owner.owner.binderSelectAdapter.addAll(list);
            // The adapter's own observer field is the comparator, so the final order comes from
            // it, not from chat order.
            this.owner.owner.binderSelectAdapter.sort(this.owner.owner.binderSelectAdapter.observer);
            this.owner.owner.binderSelectAdapter.notifyDataSetChanged();

            // Even a 0 ms delay defers the scroll until the current message is done, after the
            // data change is posted.
            if(this.owner.owner.scrollView != null)
                new Handler().postDelayed(new ScrollToTopRunnable(this), 0L);
        }
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {

    }
}
