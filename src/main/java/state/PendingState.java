package state;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * A value left pending from an earlier start of the process; the application checks on start that
 * none is there.
 */
public final class PendingState {
    public static final MutableStateFlow state = StateFlowKt.MutableStateFlow(null);

    private PendingState() {
    }
}
