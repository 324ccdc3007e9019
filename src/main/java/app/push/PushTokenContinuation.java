/*
 * Resumes a suspended PushNotificationRepository.updateToken call. invokeSuspend stores the
 * delivered result and sets the sign bit of label to mark a resumption. It then re-enters
 * updateToken with this same object, so that call can continue from its saved label and result.
 */
package app.push;

import com.sc.next.android.pushNotification.PushNotificationRepository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PushTokenContinuation extends ContinuationImpl {
    public int label;

    public final PushNotificationRepository repository;
    public Object result;

    public PushTokenContinuation(PushNotificationRepository pushNotificationRepository, Continuation continuation) {
        super(continuation);
        this.repository = pushNotificationRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.updateToken(null, this);
    }
}
