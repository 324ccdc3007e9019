package bundles;

import android.os.Bundle;

/**
 * Bundle and string helpers the compiled code calls: a Bundle holding one int argument under a
 * key (the callers name it create, createBundle, newIntBundle and withInt), and a log line built
 * from two numbers and their labels.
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
}
