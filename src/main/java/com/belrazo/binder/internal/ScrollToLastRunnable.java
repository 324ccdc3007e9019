/*
 * Smoothly scrolls the chat details list to its last item. count holds the last index, so a list
 * with one item (index 0) or none is not scrolled.
 */
package com.belrazo.binder.internal;

public final class ScrollToLastRunnable implements Runnable {
    public final LoadChatDetailsTask owner;

    public ScrollToLastRunnable(LoadChatDetailsTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int count = owner.fragment.recyclerView.getAdapter().getItemCount() - 1;
        if (count > 0) {
            owner.fragment.recyclerView.smoothScrollToPosition(count);
        }
    }
}
