package app.settings2;

import androidx.media3.session.ResourceHolder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;

/**
 * Suspension frame for session.withReadLock; callback and value keep local state across suspensions.
 */
public final class MediaSessionSwitchContinuation extends ContinuationImpl {
    public final ResourceHolder session;
    public Function0 callback;
    public int label;
    public Object result;
    public Object value;

    public MediaSessionSwitchContinuation(ResourceHolder session, ContinuationImpl completion) {
        super(completion);
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // The sign bit of label marks a resume before withReadLock is re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.session.withReadLock(null, this);
    }
}
