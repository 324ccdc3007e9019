package app.tallerex;

import app.logging.Level;

public interface LogSink {

    void log(Level level, String tag, String message, Throwable throwable, boolean e);

    /**
     * Lifecycle hooks are optional and both default to doing nothing.
     */
    default void onStart() {
    }

    default void onStop() {
    }
}
