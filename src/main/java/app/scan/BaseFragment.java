package app.scan;

import com.google.zxing.ResultPoint;

/**
 * A point of a scanned image (the scanner library ResultPoint, with its coordinates as fields).
 */
public class BaseFragment extends ResultPoint {
    public final float x;
    public final float y;

    public BaseFragment(float x, float y) {
        super(x, y);
        this.x = x;
        this.y = y;
    }
}
