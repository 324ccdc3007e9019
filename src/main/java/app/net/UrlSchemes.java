/*
 * Shares one constant set of four URL scheme names.
 */
package app.net;

import java.util.Set;

import kotlin.collections.SetsKt;

public abstract class UrlSchemes {
    public static final Set SCHEMES = SetsKt.setOf(new String[]{"http", "https", "file", "content"});
}
