/*
 * Holds a fixed header map that accepts and sends JSON; because it is typed as Object, users must
 * cast it.
 */
package network;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class DefaultHeaders {
    public static final Object DEFAULT_HEADERS = MapsKt.mapOf(new Pair("Accept", "application/json"), new Pair("Content-Type", "application/json"));
}
