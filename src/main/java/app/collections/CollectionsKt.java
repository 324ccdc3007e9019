package app.collections;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Kotlin's collection functions under the name the app's classes call them by.
 */
public final class CollectionsKt {
    private CollectionsKt() {
    }

    /** A new list of the iterable's elements, in its order. */
    public static List toList(Iterable iterable) {
        return kotlin.collections.CollectionsKt.toList(iterable);
    }

    /** The list's first element, or null for an empty list. */
    public static Object firstOrNull(List list) {
        return kotlin.collections.CollectionsKt.firstOrNull(list);
    }

    /**
     * The elements joined with separator between prefix and postfix, each rendered by transform
     * (or its toString when null). The mask is the Kotlin default-argument mask of the call; limit
     * and the truncation text are always left at their defaults (no limit).
     */
    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return kotlin.collections.CollectionsKt.joinToString(iterable, separator, prefix, postfix, -1, "...", transform);
    }
}
