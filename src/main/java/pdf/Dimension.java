/*
 * Immutable pixel size of one PDF page, with equality and hashing over both numbers.
 */
package pdf;

import hb.BundleFactory;

public final class Dimension {
    public final int height;
    public final int width;

    /**
     * Arguments come height first, then width; PdfPage passes them in that order.
     */
    public Dimension(int height, int width) {
        super();
        this.height = height;
        this.width = width;
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        } else if (!(that instanceof Dimension)) {
            return false;
        } else {
            Dimension other = (Dimension) that;
            if (this.height != other.height) {
                return false;
            } else {
                return this.width == other.width;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Example: height 1000 and width 800 give 1000 * 31 + 800 = 31800.
        return Integer.hashCode(this.height) * 31 + Integer.hashCode(this.width);
    }

    @Override
    public final String toString() {
        return BundleFactory.format(this.height, this.width, "Dimension(height=", ", width=", ")");
    }
}
