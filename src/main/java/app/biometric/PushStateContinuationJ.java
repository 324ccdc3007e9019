package app.biometric;

import com.sc.next.android.pushNotification.PushNotificationRepository;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume frame for the collector's emit, which is always called with null as its first argument and
 * this frame as the continuation.
 */
public final class PushStateContinuationJ extends ContinuationImpl {
    public Object result;
    public int label;
    public final PushNotificationRepository pushClient;

    public PushStateContinuationJ(PushNotificationRepository pushNotificationRepository, Continuation continuation) {
        super(continuation);
        this.pushClient = pushNotificationRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is OR-ed in, not assigned, so the low bits keeping the saved state survive.
        this.label |= Integer.MIN_VALUE;
        return pushClient.emit(null, this);
    }
}
