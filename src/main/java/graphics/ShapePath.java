package graphics;

import android.graphics.Path;
import android.graphics.RectF;

import geometry.Bounds;
import geometry.CornerRect;

/** A path on an Android Path, with a reusable rect for adding rectangles. */
public final class ShapePath {
    public final Path path = new Path();
    public RectF rect;

    public void reset() {
        path.reset();
    }

    /** Sets this path to a combined with b; op 0 difference, 1 intersect, 2 union, 3 xor, 4 reverse difference. */
    public boolean combine(ShapePath a, ShapePath b, int op) {
        return path.op(a.path, b.path, Path.Op.values()[op]);
    }

    public Bounds bounds() {
        RectF r = new RectF();
        path.computeBounds(r, true);
        return new Bounds(r.left, r.top, r.right, r.bottom);
    }

    /** Adds the rounded rectangle to the path. */
    public static void appendRoundRect(ShapePath target, CornerRect rect) {
        if (target.rect == null) {
            target.rect = new RectF();
        }
        target.rect.set(rect.left, rect.top, rect.right, rect.bottom);
        long[] corners = {rect.topLeft, rect.topRight, rect.bottomRight, rect.bottomLeft};
        float[] radii = new float[8];
        for (int i = 0; i < 4; i++) {
            radii[i * 2] = Float.intBitsToFloat((int) (corners[i] >> 32));
            radii[i * 2 + 1] = Float.intBitsToFloat((int) corners[i]);
        }
        target.path.addRoundRect(target.rect, radii, Path.Direction.CCW);
    }
}
