package com.belrazo.isdk.util;

/**
 * String helpers for the SDK's plain-Java layers.
 */
public final class TextUtils {

    private TextUtils() {
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
