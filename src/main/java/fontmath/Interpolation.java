package fontmath;

import java.util.Arrays;

/**
 * Piecewise-linear lookup between two paired tables (entry i of one matches entry i of the other),
 * as the font-scale converters use it: exact entries map directly, values between entries are
 * interpolated, values below the first entry are interpolated from (0, 0), and values past the
 * last entry scale linearly with the last pair's ratio. The sign of the input is kept.
 */
public final class Interpolation {
    private Interpolation() {
    }

    public static float interpolate(float value, float[] sourceValues, float[] targetValues) {
        float positive = Math.abs(value);
        float sign = Math.signum(value);
        int index = Arrays.binarySearch(sourceValues, positive);
        if (index >= 0) {
            return sign * targetValues[index];
        }
        int lowerIndex = -(index + 1) - 1;
        float startX;
        float endX;
        float startY;
        float endY;
        if (lowerIndex >= sourceValues.length - 1) {
            float lastX = sourceValues[sourceValues.length - 1];
            float lastY = targetValues[sourceValues.length - 1];
            if (lastX == 0f) {
                return 0f;
            }
            return value * (lastY / lastX);
        } else if (lowerIndex == -1) {
            startX = 0f;
            startY = 0f;
            endX = sourceValues[0];
            endY = targetValues[0];
        } else {
            startX = sourceValues[lowerIndex];
            endX = sourceValues[lowerIndex + 1];
            startY = targetValues[lowerIndex];
            endY = targetValues[lowerIndex + 1];
        }
        float fraction = endX == startX ? 0f : Math.max(0f, Math.min(1f, (positive - startX) / (endX - startX)));
        return sign * (startY + (endY - startY) * fraction);
    }
}
