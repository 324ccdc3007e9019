package com.belrazo.binder.internal;

public final class ResumeRunnable implements Runnable {

    public final BinderConversationFragment owner;

    public ResumeRunnable(BinderConversationFragment conversationFragment) {
        this.owner = conversationFragment;
    }

    @Override
    public void run() {
        // A recording cancelled (or asked to be discarded) while its feed was on the way is
        // discarded once the feed arrives.
        if (owner.discardRequested || owner.isRecordCanceled) {
            owner.discardRecording();
        }
    }
}
