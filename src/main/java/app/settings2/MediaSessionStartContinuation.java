package app.settings2;

import androidx.media3.session.ResourceHolder;
import kotlinx.coroutines.sync.Mutex;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension frame for session.releaseRead; item keeps its lock across a suspension.
 */
public final class MediaSessionStartContinuation extends ContinuationImpl {
    public final ResourceHolder session;
    public Mutex item;
    public int label;
    public Object result;

    public MediaSessionStartContinuation(ResourceHolder session, ContinuationImpl completion) {
        super(completion);
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit of label marks a resume before releaseRead is re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.session.releaseRead(this);
    }
}
