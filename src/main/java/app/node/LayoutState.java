package app.node;

/**
 * Where a layout node is in its measure/layout pass.
 */
public enum LayoutState {
    Measuring,
    LookaheadMeasuring,
    LayingOut,
    LookaheadLayingOut,
    Idle
}
