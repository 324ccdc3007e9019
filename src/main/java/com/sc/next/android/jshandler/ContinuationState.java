/*
 * Holds the suspended state for NotificationJsHandler.checkPermissionState: resuming stores the
 * result, sets the label's sign bit and re-enters that method, passing this object.
 */
package com.sc.next.android.jshandler;

public final class ContinuationState extends wr.c_2 {
    public Object result;
    public int label;
    public final NotificationJsHandler handler;

    public ContinuationState(final NotificationJsHandler handler, wr.c_2 completion) {
        super(completion);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;

        return this.handler.checkPermissionState(this);
    }
}
