/*
 * Resumption frame for LocalLogger.removePendingLogs: invokeSuspend saves the resumed value, sets
 * the sign bit of label, and calls removePendingLogs again with a null first argument and this
 * frame, leaving values and items untouched.
 */
package app.log2;

import java.util.Collection;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FilterStep extends ContinuationImpl {

    public Object result;

    public Collection values;

    public int label;

    public List items;

    public final LocalLogger owner;

    public FilterStep(LocalLogger localLogger, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = localLogger;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.removePendingLogs(null, this);
    }
}
