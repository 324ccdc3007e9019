package androidx.compose.runtime;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The recomposer's shared state, read and written under lock c: its runner job (d), the cause it
 * was closed with (e), the continuation of pending work (r) and its state (u).
 */
public final class RecomposerSharedState {
    public final Object c = new Object();
    public Job d;
    public Throwable e;
    public Object r;
    public final MutableStateFlow<RecomposerStatus> u = StateFlowKt.MutableStateFlow(RecomposerStatus.Inactive);
}
