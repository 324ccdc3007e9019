package settings;

import com.sc.next.android.pushNotification.PushNotificationRepository;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state of PushNotificationRepository.emit
public final class ResumeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PushNotificationRepository repository;

    public ResumeContinuation(PushNotificationRepository pushNotificationRepository, Continuation continuation) {
        super(continuation);
        this.repository = pushNotificationRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // emit keeps no saved state of its own: once downstream has taken the value, its caller
        // goes on as emit's own return would have it, rather than emitting again.
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
