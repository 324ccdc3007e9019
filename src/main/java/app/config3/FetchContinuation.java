/*
 * Holds resume state for LocaleUpdater.setLocale. invokeSuspend stores the result, sets the sign
 * bit of state, and calls setLocale again with null and this object as the continuation.
 */
package app.config3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public final LocaleUpdater owner;
    public Object result;
    public int state;
    public String key;

    public FetchContinuation(LocaleUpdater owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override public final Object invokeSuspend(Object res) {
        this.result = res;
        this.state |= Integer.MIN_VALUE;
        return owner.setLocale(null, this);
    }
}
