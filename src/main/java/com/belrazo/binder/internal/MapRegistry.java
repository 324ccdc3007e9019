/*
 * A raw HashMap of entries, reached through a static instance field.
 */
package com.belrazo.binder.internal;

import java.util.HashMap;

public final class MapRegistry {
    public static MapRegistry instance;

    public final HashMap entries = new HashMap();
}
