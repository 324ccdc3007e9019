/*
 * A deferred join step that runs when executed. It builds a fresh MxSessionCoreImpl from the
 * manager's app context, binder SDK and domain URL, stores it as manager.sessionCore and attaches
 * a SessionManagerLifeCycleListener. It then starts joinSession with the stored config. The result
 * passes through SessionJoinCallback into an AnonymousJoinCallback3 that wraps this task.
 */
package com.belrazo.meetsdk.internal;

import com.belrazo.core.internal.Executable;
import com.belrazo.core.internal.AnonymousJoinCallback3;
import com.belrazo.util.Log;

public final class JoinSessionTask implements Executable {
    public final MxSessionManager sessionManager;
    public final MxSessionProvider.MxSessionConfig config;
    public final JoinTimeoutTask timeoutTask;

    public JoinSessionTask(MxSessionManager mxSessionManager, MxSessionProvider.MxSessionConfig mxSessionConfig, JoinTimeoutTask joinTimeoutTask) {
        this.sessionManager = mxSessionManager;
        this.config = mxSessionConfig;
        this.timeoutTask = joinTimeoutTask;
    }

    @Override // com.belrazo.core.internal.Executable
    public final void execute() {
        MxSessionManager manager = this.sessionManager;
        MxSessionProvider.MxSessionConfig sessionConfig = this.config;
        AnonymousJoinCallback3 taskCallback = new AnonymousJoinCallback3(this);
        Log.i(MxSessionManager.TAG, "joinSessionForApp config=" + sessionConfig);
        (manager.sessionCore = new MxSessionCoreImpl(manager.appContext, manager.binderSdk, manager.domainUrl)).setOnLifeCycleEventListener(new SessionManagerLifeCycleListener(manager));
        // manager.sessionCore must already be assigned here, because SessionJoinCallback reads
        // that field on completion; the manager itself is passed as the session event listener.
        manager.sessionCore.joinSession(sessionConfig, new SessionJoinCallback(manager, taskCallback), manager);
    }
}
