package o1;

import app.layout.k1_2;

/** The value DispatchLambda kind 11 stores in its holder's state: a placement and the layout given with it. */
public final class PlacementAndLayout {
    public final a0_2 placement;
    public final k1_2 layout;

    public PlacementAndLayout(a0_2 placement, k1_2 layout) {
        this.placement = placement;
        this.layout = layout;
    }
}
