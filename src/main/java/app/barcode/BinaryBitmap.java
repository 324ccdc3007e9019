package app.barcode;

import app.matrix.BitMatrix;

import com.google.zxing.NotFoundException;

/**
 * A binarized image as the app's readers take it: zxing's BinaryBitmap, whose black matrix is handed
 * out as an app.matrix.BitMatrix (the readers scan its packed rows directly).
 */
public final class BinaryBitmap {
    public final com.google.zxing.BinaryBitmap bitmap;
    private BitMatrix matrix;

    public BinaryBitmap(com.google.zxing.BinaryBitmap bitmap) {
        this.bitmap = bitmap;
    }

    public BitMatrix getBlackMatrix() throws NotFoundException {
        if (matrix == null) {
            com.google.zxing.common.BitMatrix black = bitmap.getBlackMatrix();
            BitMatrix copy = new BitMatrix(black.getWidth(), black.getHeight());
            for (int y = 0; y < copy.height; y++) {
                for (int x = 0; x < copy.width; x++) {
                    if (black.get(x, y)) {
                        copy.set(x, y);
                    }
                }
            }
            matrix = copy;
        }
        return matrix;
    }
}
