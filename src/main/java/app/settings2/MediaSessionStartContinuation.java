package app.settings2;

import androidx.media3.session.f1_2;
import app.sync.SyncPermit;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension frame for session.G; item keeps its SyncPermit across a suspension.
 */
public final class MediaSessionStartContinuation extends ContinuationImpl {
    public final f1_2 session;
    public SyncPermit item;
    public int label;
    public Object result;

    public MediaSessionStartContinuation(f1_2 session, ContinuationImpl completion) {
        super(completion);
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit of label marks a resume before G is re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.session.G(this);
    }
}
