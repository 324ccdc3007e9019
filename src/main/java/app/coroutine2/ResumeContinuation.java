package app.coroutine2;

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
        // Setting the sign bit marks this as a resumption, so fetchNotification continues from
        // label instead of starting again.
        this.label |= Integer.MIN_VALUE;
        NotificationIntentHandler notificationIntentHandler = NotificationIntentHandler.INSTANCE;

        return notificationIntentHandler.fetchNotification(null, this);
    }
}
