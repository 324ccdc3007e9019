package survey;

import feedback.FeedbackManager;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * A block run on the main thread with (arity, completion, kind) once the feedback server has
 * answered a survey (feedback.NpsResponseHandler, kind 1): it captures nothing, so it works on the
 * survey's process-wide state: the survey is closed (its dialog dismissed, its activity finished).
 */
public final class NpsSuspendBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final int kind;

    public NpsSuspendBlock(int arity, Continuation<?> completion, int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        FeedbackManager.closeFeedback();
        return Unit.INSTANCE;
    }
}
