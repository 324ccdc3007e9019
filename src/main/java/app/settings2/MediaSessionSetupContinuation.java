package app.settings2;

import androidx.media3.session.ResourceHolder;
import kotlinx.coroutines.sync.Mutex;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension frame for session.acquireRead; step and item keep local state across suspensions.
 */
public final class MediaSessionSetupContinuation extends ContinuationImpl {
    public final ResourceHolder session;
    public int step;
    public Mutex item;
    public int label;
    public Object result;

    public MediaSessionSetupContinuation(ResourceHolder session, ContinuationImpl completion) {
        super(completion);
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit of label marks a resume before acquireRead is re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.session.acquireRead(this);
    }
}
