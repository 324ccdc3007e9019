/*
 * Suspension frame for DelegatingCollector.emit, keeping label and result between suspensions.
 */
package app.settings2;

import app.rating.DelegatingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncRetryContinuation extends ContinuationImpl {
    public final DelegatingCollector owner;
    public int label;
    public Object result;

    public SyncRetryContinuation(DelegatingCollector delegatingCollector, Continuation completion) {
        super(completion);
        this.owner = delegatingCollector;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit of label marks a resume before emit is re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
