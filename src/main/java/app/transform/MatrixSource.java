package app.transform;

/**
 * Gives a transform matrix.
 */
public interface MatrixSource {
    TransformMatrix getMatrix();
}
