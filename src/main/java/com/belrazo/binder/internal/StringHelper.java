/*
 * Static shortcut that joins two strings through JoinUtil.TextJoiner.
 */
package com.belrazo.binder.internal;

public abstract class StringHelper {
    public static String combine(String first, String second) {
        return JoinUtil.TextJoiner.join(first, second);
    }
}
