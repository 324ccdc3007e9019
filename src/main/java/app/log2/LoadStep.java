/*
 * Resumption frame for LocalLogger.appendPendingLogs: invokeSuspend saves the resumed value, sets
 * the sign bit of label, and re-enters appendPendingLogs with a null first argument and this
 * frame, leaving items and results as they are.
 */
package app.log2;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadStep extends ContinuationImpl {

    public Object result;

    public int label;

    public List items;

    public List results;

    public final LocalLogger owner;

    public LoadStep(LocalLogger localLogger, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = localLogger;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.appendPendingLogs(null, this);
    }
}
