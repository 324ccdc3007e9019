package app.biometric2;

import com.sc.next.android.pushNotification.PushNotificationRepository;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation of a suspended {@link PushNotificationRepository#emit} call.
 */
public final class PushNotificationContinuation extends ContinuationImpl {
    /**
     * Value passed to the latest invokeSuspend.
     */
    public Object result;
    /**
     * OR-ing in bit 31 keeps the lower 31 bits, so a state of 2 becomes Integer.MIN_VALUE + 2.
     */
    public int suspendState;
    public final PushNotificationRepository outer;

    /**
     * @param outer      the repository whose call is resumed
     * @param completion the continuation to resume once the call completes
     */
    public PushNotificationContinuation(PushNotificationRepository outer, Continuation completion) {
        super(completion);
        this.outer = outer;
    }

    /**
     * Resumes the suspended call.
     *
     * @param result the result to resume with
     */
    @Override public Object invokeSuspend(Object result) {
        // set the result of the invocation to the provided result
        this.result = result;
        // mark the call as resumed
        this.suspendState |= Integer.MIN_VALUE;
        // Re-enters emit with this continuation rather than a new one.
        return outer.emit(null, this);
    }
}
