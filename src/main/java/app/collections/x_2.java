package app.collections;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Kotlin's map builders under the short names the app's classes call.
 */
public final class x_2 {
    private x_2() {
    }

    /** A read-only map holding the one pair (Kotlin's mapOf(pair)). */
    public static Map K(Pair pair) {
        return MapsKt.mapOf(pair);
    }
}
