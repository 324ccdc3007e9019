/*
 * Resume state for TmxProfiler.doProfiling, with slots for a reference, a long and two ints kept
 * across suspension. On resume it stores the result, sets label's sign bit to flag a resume and
 * re-enters doProfiling with this continuation.
 */
package app.tmx;

import kotlin.jvm.internal.Ref;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileRetryContinuation extends ContinuationImpl {
    public Ref.ObjectRef ref;
    public long longValue;
    public int intValue;
    public int secondIntValue;
    public Object result;
    public int label;
    public final TmxProfiler profiler;

    public ProfileRetryContinuation(TmxProfiler tmxProfiler, ContinuationImpl continuation) {
        super(continuation);
        this.profiler = tmxProfiler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return TmxProfiler.doProfiling(this.profiler, null, 0L, this);
    }
}
