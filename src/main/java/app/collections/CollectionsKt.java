package app.collections;

import java.util.List;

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
}
