package modules;

import app.registry.HandlerRegistry;

/**
 * The bridge handlers the loaded modules have registered so far: synced after each registration
 * phase (before the initializers, after Koin starts, and when the main activity is created).
 */
public final class ModuleState {
    public static volatile int registeredHandlers;

    private ModuleState() {
    }

    public static void sync() {
        synchronized (HandlerRegistry.handlers) {
            registeredHandlers = HandlerRegistry.handlers.size();
        }
    }
}
