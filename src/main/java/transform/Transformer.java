package transform;

import drawing.DrawParams;

/** Moves and scales what a draw scope draws next, on its canvas. */
public final class Transformer {
    private final DrawParams params;

    public Transformer(DrawParams params) {
        this.params = params;
    }

    public void translate(float dx, float dy) {
        params.canvas.canvas.translate(dx, dy);
    }

    /** Scales around pivot (x's float bits high, y's low). */
    public void scale(float sx, float sy, long pivot) {
        params.canvas.canvas.scale(sx, sy, Float.intBitsToFloat((int) (pivot >> 32)), Float.intBitsToFloat((int) pivot));
    }
}
