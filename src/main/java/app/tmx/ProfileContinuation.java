/*
 * Resume state for TmxProfiler.runProfiling. Its fields keep values across suspension, and
 * invokeSuspend stores the result, sets label's sign bit to flag a resume, and re-enters
 * runProfiling with this continuation.
 */
package app.tmx;

import kotlin.jvm.internal.Ref;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileContinuation extends ContinuationImpl {
    public Ref.ObjectRef ref;
    public Object result;
    public int label;
    public final TmxProfiler profiler;

    public ProfileContinuation(TmxProfiler tmxProfiler, ContinuationImpl continuation) {
        super(continuation);
        this.profiler = tmxProfiler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.profiler.runProfiling(0L, null, this);
    }
}
