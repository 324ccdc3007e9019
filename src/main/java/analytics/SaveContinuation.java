/*
 * Follows the same pattern for WebAnalyticsContext.buildAmcvCookie. invokeSuspend records the
 * result, raises the sign bit of state and calls back into that method, passing this object.
 */
package analytics;

import wr.c_2;

public final class SaveContinuation extends c_2 {

    public String aMcvString;
    public Object result;
    public int state;
    public final WebAnalyticsContext owner;

    public SaveContinuation(WebAnalyticsContext owner, c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.buildAmcvCookie(this);
    }
}
