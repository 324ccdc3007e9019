package com.belrazo.binder.internal;

/**
 * Posted a second after the chat list gets new feeds: brings the unread badge up to date with the
 * sentinel's place once the list has laid out the rows.
 */
public final class DelayedListUpdateRunnable implements Runnable {
    public final BinderConversationFragment fragment;

    public DelayedListUpdateRunnable(BinderConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.updateUnreadIndicator();
    }
}
