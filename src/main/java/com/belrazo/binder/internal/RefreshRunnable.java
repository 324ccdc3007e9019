package com.belrazo.binder.internal;

/**
 * Leaves the list refresh (message 2 of fragment.voiceRecordHandler) to whichever thread runs this Runnable.
 */
public final class RefreshRunnable implements Runnable {

    public final BinderConversationFragment fragment;

    public RefreshRunnable(BinderConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.voiceRecordHandler.sendEmptyMessage(2);
    }
}
