/*
 * Resumption frame for LocalLogger.removeLocalLogs: invokeSuspend saves the resumed value in
 * result, sets the sign bit of label, and calls removeLocalLogs again with a null first argument
 * and this frame, leaving values and items untouched.
 */
package app.log2;

import java.util.Collection;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ZipStep extends ContinuationImpl {

    public Object result;

    public int label;

    public Collection values;

    public List items;

    public final LocalLogger owner;

    public ZipStep(LocalLogger localLogger, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = localLogger;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.removeLocalLogs(null, this);
    }
}
