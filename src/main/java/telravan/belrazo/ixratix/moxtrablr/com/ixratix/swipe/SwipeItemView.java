package telravan.belrazo.ixratix.moxtrablr.com.ixratix.swipe;

/**
 * A list row that slides sideways to show its actions.
 */
public interface SwipeItemView {

    /**
     * How far, in pixels, the row slides open: the width of its actions.
     */
    float getSwipeOffset();
}
