package com.google.crypto.tink.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * A primitive registry: its constructors by key (a) and wrappers by input class (b); legacy x_2's
 * registry-builder kind copies both.
 */
public final class PrimitiveRegistryMaps {
    public final Map<Object, Object> a = new HashMap<>();
    public final Map<Object, Object> b = new HashMap<>();
}
