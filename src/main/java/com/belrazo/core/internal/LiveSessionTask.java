/*
 * Packages a session id and key with a live-session interactor. When run on whatever thread or
 * executor receives it, it asks the interactor to send the server log for that session.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.LiveSessionInteractorImpl;

public final class LiveSessionTask implements Runnable
{
    public final String sessionId;

    public final String sessionKey;

    public final LiveSessionInteractorImpl liveSession;

    public LiveSessionTask(final LiveSessionInteractorImpl liveSession, final String sessionId, final String sessionKey)
    {
        this.liveSession    = liveSession;
        this.sessionId      = sessionId;
        this.sessionKey     = sessionKey;
    }

    @Override
    public void run()
    {
        liveSession.sendServerLog(sessionId, sessionKey);
    }
}
