package app.transform;

/**
 * A 3x3 transform matrix.
 */
public class TransformMatrix {
    /** Row-major 3x3 values. */
    public final float[] values = new float[9];

    public TransformMatrix() {
        values[0] = 1f;
        values[4] = 1f;
        values[8] = 1f;
    }
}
