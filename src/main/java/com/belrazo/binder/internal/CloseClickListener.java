package com.belrazo.binder.internal;

/**
 * Runnable that tells the given session its meet has started.
 */
public final class CloseClickListener implements Runnable {
    public final AbstractMeetCallSession session;

    public CloseClickListener(AbstractMeetCallSession abstractmeetcallsession) {
        session = abstractmeetcallsession;
    }

    @Override
    public final void run() {
        session.notifyMeetStarted();
    }
}
