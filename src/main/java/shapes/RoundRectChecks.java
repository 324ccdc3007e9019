package shapes;

import geometry.CornerRect;

/** Tests on rounded rectangles. */
public final class RoundRectChecks {
    private RoundRectChecks() {
    }

    /** True when all four corners have one circular radius (x equal to y). */
    public static boolean isUniform(CornerRect rect) {
        long r = rect.topLeft;
        return (int) (r >> 32) == (int) r && rect.topRight == r && rect.bottomRight == r && rect.bottomLeft == r;
    }
}
