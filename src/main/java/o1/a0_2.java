package o1;

/**
 * The placement DispatchLambda kind 11 captures and keeps, beside the layout its callback is
 * handed, in a PlacementAndLayout; the callback reads nothing of it.
 */
public final class a0_2 {
}
