package com.belrazo.binder.internal;

public final class ResumeRunnable implements Runnable {

    public final BinderConversationFragment owner;

    public ResumeRunnable(BinderConversationFragment conversationFragment) {
        this.owner = conversationFragment;
    }

    @Override
    public void run() {
        // Refreshes when either a refresh is pending or one is forced.
        if (owner.pendingRefresh || owner.forceRefresh) {
            owner.refresh();
        }
    }
}
