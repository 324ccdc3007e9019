/*
 * Holds DEFAULT_VALUE, which the static initializer sets to 0 when the class loads.
 */
package app.text;

import java.util.concurrent.ConcurrentHashMap;

public abstract class Defaults {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
    }
}
