package com.belrazo.binder.internal;

import java.util.LinkedHashMap;

public final class CallbackRegistry {
    public static volatile CallbackRegistry instance;
    /**
     * Insertion-ordered map, so iteration follows the order in which entries were added.
     */
    public final LinkedHashMap entries;

    public CallbackRegistry() {
        entries = new LinkedHashMap();
    }
}
