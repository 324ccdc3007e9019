package com.belrazo.binder.internal;

import java.nio.charset.Charset;

/**
 * Charset by name; no name means the platform's default.
 */
public final class CharsetUtil {

    private CharsetUtil() {
    }

    public static Charset toCharset(String name) {
        return name == null ? Charset.defaultCharset() : Charset.forName(name);
    }
}
