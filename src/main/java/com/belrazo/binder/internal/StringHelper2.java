package com.belrazo.binder.internal;

public abstract class StringHelper2 {
    /**
     * Delegates to JoinUtil.TextJoiner, passing the arguments in the same order.
     */
    public static String join(String first, String second) {
        return JoinUtil.TextJoiner.join(first, second);
    }
}
