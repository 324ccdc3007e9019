package app.registry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class HandlerRegistry {
    /**
     * This static list is shared process-wide by all subclasses. ArrayList does no locking of its
     * own.
     */
    public final static ArrayList handlers = new ArrayList<>();

    /** The registry the application and the main activity register their handlers in. */
    public static final HandlerRegistry instance = new HandlerRegistry() {
    };

    /** The handlers by the name each was registered under. */
    public static final Map<String, Object> named = new LinkedHashMap<>();

    /**
     * Registers a handler under a name; one registered earlier under that name is replaced, in the
     * name map and in the list.
     */
    public void register(String name, Object handler) {
        synchronized (handlers) {
            Object previous = named.put(name, handler);
            if (previous != null) {
                handlers.remove(previous);
            }
            handlers.add(handler);
        }
    }
}
