// Stands in for the app shield's native method registry (outside native code that can't be had here).
// The shield binds each class's native methods under its number; the stand-in records the numbers.
package app.secure;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class NativeRegistry {
    private static final Map<Class<?>, Integer> registered = new ConcurrentHashMap<>();

    private NativeRegistry() {
    }

    public static void register(Class<?> owner, int number) {
        registered.put(owner, number);
    }
}
