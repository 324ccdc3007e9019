package graphics;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;

import androidx.core.util.Preconditions;

import p4.HashUtils;

/**
 * Image transform helper functions
 */
public abstract class ImageTransforms {

    /**
     * Centred on the origin, so rotation and mirroring happen around the centre of the image.
     */
    public static final RectF UNIT_RECT = new RectF(-1, -1, 1, 1);

    /**
     * Get the transform matrix for the rotation, mirroring and scaling
     *
     * @param srcRectF  The source rect
     * @param dstRectF  The destination rect
     * @param rotQuad   The rotation in degrees
     * @param mirrorVertically True to mirror the x axis
     * @return The transform matrix
     */
    public static Matrix createTransformMatrix(RectF srcRectF, RectF dstRectF, int rotQuad, boolean mirrorVertically) {
        // The order is: map the source onto the unit rect, rotate, mirror, then map onto the
        // destination. Mirroring after rotation flips the image that has already been rotated.
        Matrix matrix = new Matrix();
        matrix.setRectToRect(srcRectF, UNIT_RECT, Matrix.ScaleToFit.FILL);
        matrix.postRotate((float) rotQuad);
        if (mirrorVertically) {
            // Flips x about zero, which is the centre of the unit rect.
            matrix.postScale(-1.0F, 1.0F);
        }
        Matrix matrix1 = new Matrix();
        matrix1.setRectToRect(UNIT_RECT, dstRectF, Matrix.ScaleToFit.FILL);
        matrix.postConcat(matrix1);
        return matrix;
    }

    /**
     * Check if degrees is rotated 90 or 270 degrees.
     *
     * @param degrees The degrees to check.
     * @throws IllegalArgumentException If degrees is not 0, 90, 180 or 270
     */
    public static boolean isRotated90(int degrees) {
        // Only 0, 90, 180 and 270 are accepted, so normalise first. For example, -90 throws here,
        // but normalizeDegrees(-90) = 270 passes.
        if (degrees != 90 && degrees != 270) {
            if (degrees != 0 && degrees != 180) {
                throw new IllegalArgumentException(HashUtils.concat("Invalid rotation degrees: ", degrees));
            }
            return false;
        }
        return true;
    }

    /**
     * Check if aspect ratio is matched by another given aspect ratio.
     *
     * @param targetSize      Target size that needs to check its aspect ratio.
     * @param isTargetRotated True to use the exact aspect ratio of {@code targetSize}
     *                        instead of a range allowing for rounding.
     * @param sourceSize      Source size that used to match the aspect ratio of the
     *                        {@code targetSize}
     */
    public static boolean aspectRatioMatches(Size targetSize, boolean isTargetRotated,
                                             Size sourceSize) {
        float aspectRatioMax;
        float aspectRatioMin;
        if (isTargetRotated) {
            float width = (float) targetSize.getWidth();
            float height = (float) targetSize.getHeight();

            aspectRatioMax = (width / height);
            aspectRatioMin = aspectRatioMax;
        } else {

            // A ±1 pixel margin allows for rounding. For example, 1920x1080 gives max 1921/1079 ≈
            // 1.7804 and min 1919/1081 ≈ 1.7752.
            aspectRatioMax = ((float) targetSize.getWidth() + 1) / ((float) targetSize.getHeight() - 1);
            aspectRatioMin = ((float) targetSize.getWidth() - 1) / ((float) targetSize.getHeight() + 1);
        }

        // A source height of 1 makes the max divide by zero, which gives Infinity.
        float sourceARMax = ((float) sourceSize.getWidth() + 1) / ((float) sourceSize.getHeight() - 1);
        float sourceARMin = ((float) sourceSize.getWidth() - 1) / ((float) sourceSize.getHeight() + 1);

        // True when the two ratio ranges overlap.
        return ((aspectRatioMax >= sourceARMin) && (sourceARMax >= aspectRatioMin));
    }

    /**
     * Get the size of the rect.
     *
     * @param rect The rect to create the size from.
     */
    public static Size sizeOf(Rect rect) {
        return new Size(rect.width(), rect.height());
    }

    /**
     * Rotates a {@link Size} based on the given rotation degrees, swapping width and
     * height for 90 and 270 degrees.
     */
    public static Size rotateSize(Size size, int rotationDegree) {
        // Rejects anything that is not a multiple of 90, such as 45. Negative multiples are
        // allowed.
        boolean valid = rotationDegree % 90 == 0;
        Preconditions.checkArgument(valid, "Invalid rotation degrees: " + rotationDegree);

        int normalizedDegree = normalizeDegrees(rotationDegree);
        if (isRotated90(normalizedDegree)) {
            return new Size(size.getHeight(), size.getWidth());
        } else {
            return size;
        }
    }

    /**
     * Restricts the input degrees to the range [0, 360).
     */
    public static int normalizeDegrees(int degrees) {
        // Java's % keeps the sign of the dividend, so 360 is added and the remainder taken again.
        // For example, -90 → 270 and 450 → 90.
        return ((degrees % 360) + 360) % 360;
    }

}
