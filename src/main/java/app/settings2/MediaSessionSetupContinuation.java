package app.settings2;

import androidx.media3.session.f1_2;
import app.sync.SyncLock;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension frame for session.F; step and item keep local state across suspensions.
 */
public final class MediaSessionSetupContinuation extends ContinuationImpl {
    public final f1_2 session;
    public int step;
    public SyncLock item;
    public int label;
    public Object result;

    public MediaSessionSetupContinuation(f1_2 session, ContinuationImpl completion) {
        super(completion);
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit of label marks a resume before F is re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.session.F(this);
    }
}
