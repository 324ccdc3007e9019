package zn;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The current inset override: null unless one is set (the program sets none, so BaseWebViewFragment
 * keeps the insets the window reports).
 */
public final class InsetOverrideState {
    public static final MutableStateFlow current = StateFlowKt.MutableStateFlow(null);

    private InsetOverrideState() {
    }
}
