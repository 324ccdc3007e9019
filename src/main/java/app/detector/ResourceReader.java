package app.detector;

import app.matrix.BitGrid;
import app.scan.DetectionException;

/**
 * Starts a search for the white border of the code from the image centre; the image must be big enough.
 */
public final class ResourceReader {
    private static final int INIT_SIZE = 10;
    public final BitGrid grid;
    public final int left;
    public final int right;
    public final int up;
    public final int down;

    public ResourceReader(BitGrid grid) throws DetectionException {
        this.grid = grid;
        int half = INIT_SIZE / 2;
        left = grid.width / 2 - half;
        right = grid.width / 2 + half;
        up = grid.height / 2 - half;
        down = grid.height / 2 + half;
        if (up < 0 || left < 0 || down >= grid.height || right >= grid.width) {
            throw new DetectionException("image too small");
        }
    }
}
