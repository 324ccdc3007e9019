/*
 * Runnable that tells the chat adapter of the listener's fragment to refresh all its items, and
 * does nothing if there is no adapter.
 */
package com.belrazo.binder.internal;

public final class NotifyDataSetChangedTask implements Runnable {
    public final PaddingLayoutListener listener;

    public NotifyDataSetChangedTask(PaddingLayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The adapter is read when the task runs, not when it is created.
        ChatFeedAdapter chatAdapterBase = this.listener.fragment.chatAdapter;
        if (chatAdapterBase != null) {
            chatAdapterBase.notifyDataSetChanged();
        }
    }
}
