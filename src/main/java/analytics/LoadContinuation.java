/*
 * Keeps the state of a suspended WebAnalyticsContext.buildAnalyticsScript call. invokeSuspend
 * stores the resumed result, sets the sign bit of state and re-enters that method with this same
 * object.
 */
package analytics;

import java.util.HashMap;

import wr.c_2;

public final class LoadContinuation extends c_2 {

    public HashMap L$0;
    public Object result;
    public int state;
    public final WebAnalyticsContext owner;

    public LoadContinuation(WebAnalyticsContext owner, c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.buildAnalyticsScript(this);
    }
}
