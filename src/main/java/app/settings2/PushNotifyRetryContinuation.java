/*
 * Suspension frame for the notifier's emit, holding label and result between suspensions.
 */
package app.settings2;

import com.sc.next.android.pushNotification.PushNotificationRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PushNotifyRetryContinuation extends ContinuationImpl {
    public final PushNotificationRepository notifier;
    public int label;
    public Object result;

    public PushNotifyRetryContinuation(PushNotificationRepository notificationRepository, Continuation completion) {
        super(completion);
        this.notifier = notificationRepository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit of label marks a resume before emit is re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.notifier.emit(null, this);
    }
}
