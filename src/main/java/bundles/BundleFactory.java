package bundles;

import android.os.Bundle;

/**
 * Bundle and string helpers the compiled code calls: a Bundle holding one int argument under a
 * key (the callers name it create, createBundle, newIntBundle and withInt), a log line built
 * from two values and their labels, and a linear interpolation.
 */
public final class BundleFactory {
    private BundleFactory() {
    }

    public static Bundle createBundle(int value, String key) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }

    public static Bundle create(int value, String key) {
        return createBundle(value, key);
    }

    public static Bundle newIntBundle(int value, String key) {
        return createBundle(value, key);
    }

    public static Bundle withInt(int value, String key) {
        return createBundle(value, key);
    }

    /**
     * label1 + first + label2 + second + label3, for example ("x = ", 1, " y = ", 2, " z = ")
     * gives "x = 1 y = 2 z = "; the caller appends the last value.
     */
    public static StringBuilder concat(int first, int second, String label1, String label2, String label3) {
        return new StringBuilder(label1).append(first).append(label2).append(second).append(label3);
    }

    /** label1 + part1 + label2 + part2 + label3, for the caller to append the last value to. */
    public static StringBuilder concat(String label1, String part1, String label2, String part2, String label3) {
        return new StringBuilder(label1).append(part1).append(label2).append(part2).append(label3);
    }

    /** The linear interpolation between start and end at fraction: (end - start) * fraction + base. */
    public static float interpolate(float end, float start, float fraction, float base) {
        return ((end - start) * fraction) + base;
    }
}
