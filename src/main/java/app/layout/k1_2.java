package app.layout;

/**
 * The layout DispatchLambda kind 11's callback is handed and keeps, beside its placement, in an
 * o1.PlacementAndLayout; the callback reads nothing of it.
 */
public final class k1_2 {
}
