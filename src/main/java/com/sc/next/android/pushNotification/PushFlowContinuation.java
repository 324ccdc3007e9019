/*
 * Continuation frame for PushNotificationRepository.emit. On resume it stores the result, sets the
 * sign bit of label to mark the frame as re-entered, and calls emit again with itself so emit
 * continues from its saved state.
 */
package com.sc.next.android.pushNotification;

public final class PushFlowContinuation extends wr.c_2 {
    public Object result;
    public int label;
    public final PushNotificationRepository owner;

    public PushFlowContinuation(PushNotificationRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
