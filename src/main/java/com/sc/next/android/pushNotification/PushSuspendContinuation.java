package com.sc.next.android.pushNotification;

/**
 * This is the continuation for PushNotificationRepository.emit. Resuming stores the result and
 * re-enters emit with this object.
 */
public final class PushSuspendContinuation extends wr.c_2 {
    public int label;
    public Object result;
    public final PushNotificationRepository owner;

    public PushSuspendContinuation(PushNotificationRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as resumed after a suspension.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
