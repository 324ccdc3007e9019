/*
 * Resumption frame for LocalLogger.getPendingLogs: invokeSuspend stores the value the coroutine
 * resumed with, sets the sign bit of state, and calls getPendingLogs again with this same frame.
 */
package app.log2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MapStep extends ContinuationImpl {

    public Object result;

    public int state;

    public final LocalLogger owner;

    public MapStep(LocalLogger localLogger, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = localLogger;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.getPendingLogs(this);
    }
}
