package settings;

import com.sc.next.android.pushNotification.PushNotificationRepository;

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
        // Setting the sign bit marks this call to emit as a resumption of the saved state rather
        // than a fresh call.
        label |= Integer.MIN_VALUE;
        return repository.emit(null, this);
    }
}
