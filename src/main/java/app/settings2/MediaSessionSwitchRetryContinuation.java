package app.settings2;

import androidx.media3.session.ResourceHolder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;

/**
 * Suspension frame for session.withWriteLock; callback survives across the suspension.
 */
public final class MediaSessionSwitchRetryContinuation extends ContinuationImpl {
    public final ResourceHolder session;
    public Function0 callback;
    public Object result;
    public int label;

    public MediaSessionSwitchRetryContinuation(ResourceHolder session, ContinuationImpl completion) {
        super(completion);
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit of label marks a resume before withWriteLock is re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.session.withWriteLock(null, this);
    }
}
