package app.coroutine2;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public ResumeContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // fetchNotification keeps its own frame and resumes this one with what it returned, so
        // that is handed on to the caller rather than fetching again.
        ResultKt.throwOnFailure(result);
        return result;
    }
}
