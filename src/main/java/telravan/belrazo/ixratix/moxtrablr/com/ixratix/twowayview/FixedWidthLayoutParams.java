package telravan.belrazo.ixratix.moxtrablr.com.ixratix.twowayview;

import android.view.ViewGroup;

/**
 * Layout parameters of a list row: its size, plus the adapter view type it was made for and the
 * position it was scrapped from, which the recycle bin keeps.
 */
public class FixedWidthLayoutParams extends ViewGroup.LayoutParams {
    public int viewType;
    public int scrappedFromPosition;

    public FixedWidthLayoutParams(int width, int height) {
        super(width, height);
    }

    public FixedWidthLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
