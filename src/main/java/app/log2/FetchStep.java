/*
 * Resumption frame for LocalLogger.appendLocalLog: invokeSuspend stores the resumed value, sets
 * the sign bit of label, and calls appendLocalLog again with a null first argument and this frame.
 */
package app.log2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchStep extends ContinuationImpl {
    public int label;

    public Object result;

    public String key;

    public int count;

    public final LocalLogger owner;

    public FetchStep(LocalLogger localLogger, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = localLogger;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.appendLocalLog(null, this);
    }
}
