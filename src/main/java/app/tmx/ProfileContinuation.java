package app.tmx;

import fs.v_2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileContinuation extends ContinuationImpl {
    public v_2 ref;
    public Object result;
    public int label;
    public final TmxProfiler profiler;

    public ProfileContinuation(TmxProfiler tmxProfiler, ContinuationImpl continuation) {
        super(continuation);
        this.profiler = tmxProfiler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks a resume, so runProfiling continues from this frame
        // instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.profiler.runProfiling(0L, null, this);
    }
}
