package survey;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * A block run on the main thread with (arity, completion, kind) once the feedback server has
 * answered a survey (feedback.NpsResponseHandler, kind 1). It leaves the survey as it is: the answer
 * to a shown journey ("-2") comes while its rating dialog is up, and each of the survey's ways out
 * closes it itself, so the block completes at once.
 */
public final class NpsSuspendBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final int kind;

    public NpsSuspendBlock(int arity, Continuation<?> completion, int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
