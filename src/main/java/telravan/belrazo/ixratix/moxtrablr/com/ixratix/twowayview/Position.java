package telravan.belrazo.ixratix.moxtrablr.com.ixratix.twowayview;

/**
 * A plain mutable pair of coordinates with no behavior of its own.
 */
public final class Position {
    public int x;
    public int y;
}
