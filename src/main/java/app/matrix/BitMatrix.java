package app.matrix;

/**
 * A 2D matrix of bits, packed 32 to an int: row y starts at bits[y * rowSize], and bit x of a row is
 * bit (x % 32) of its int x / 32 (zxing's BitMatrix layout, with its fields open to the readers).
 */
public final class BitMatrix {
    public final int width;
    public final int height;
    public final int rowSize;
    public final int[] bits;

    public BitMatrix(int width, int height) {
        this.width = width;
        this.height = height;
        this.rowSize = (width + 31) / 32;
        this.bits = new int[rowSize * height];
    }

    public boolean get(int x, int y) {
        return ((bits[(y * rowSize) + (x / 32)] >>> (x & 31)) & 1) != 0;
    }

    public void set(int x, int y) {
        bits[(y * rowSize) + (x / 32)] |= 1 << (x & 31);
    }
}
