package app.crypto;

import com.sc.next.android.pushNotification.PushNotificationRepository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps PushNotificationRepository.emit()'s resume label and the last result across suspension.
 */
public final class ForwardingContinuation extends ContinuationImpl {
    public final PushNotificationRepository owner;
    public Object result;
    public int label;

    public ForwardingContinuation(PushNotificationRepository repository, Continuation continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resumed call, so emit() works from this continuation and not from its
        // null argument.
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
