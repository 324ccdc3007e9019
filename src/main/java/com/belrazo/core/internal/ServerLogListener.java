/*
 * Forwards each log line from the tracer to the session's live-session interactor as a server log,
 * keeping the tag and message and dropping the priority.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.internal.MxSessionCoreImpl;
import com.belrazo.mxtracer.OnServerLogListener;

public final class ServerLogListener implements OnServerLogListener
{
    public final MxSessionCoreImpl session;

    public ServerLogListener(MxSessionCoreImpl session)
    {
        this.session = session;
    }

    @Override
    public void onOutputServerLog(String tag, int priority, String message)
    {
        session.liveSessionInteractor.postServerLog(tag, message);
    }
}
