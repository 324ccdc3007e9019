/*
 * Resume state for TmxProfiler.getSessionId: on resume it stores the result, sets label's sign bit
 * to flag a resume and calls getSessionId again with itself.
 */
package app.tmx;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileStepContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TmxProfiler profiler;

    public ProfileStepContinuation(TmxProfiler tmxProfiler, ContinuationImpl continuation) {
        super(continuation);
        this.profiler = tmxProfiler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.profiler.getSessionId(this);
    }
}
