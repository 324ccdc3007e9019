/*
 * Suspension state for NotificationJsHandler.fetchLocalNotification: resuming records the result,
 * flags the label's sign bit and calls that method again with null for its two other arguments and
 * with this object.
 */
package com.sc.next.android.jshandler;

import com.sc.securewebview.jsbridge.CallBackFunction;

public final class HandlerContinuation extends wr.c_2 {
    public Object result;
    public int label;
    public final NotificationJsHandler handler;
    /**
     * The constructor leaves this null, so it is only set from outside.
     */
    public CallBackFunction callback;

    public HandlerContinuation(final NotificationJsHandler handler, wr.c_2 completion) {
        super(completion);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;

        return NotificationJsHandler.fetchLocalNotification(this.handler, null, null, this);
    }
}
