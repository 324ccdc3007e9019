package app.tallerex;

import en.LogLevel;

public interface LogSink {

    void log(LogLevel level, String tag, String message, Throwable throwable, boolean e);

    /**
     * Lifecycle hooks are optional and both default to doing nothing.
     */
    default void onStart() {
    }

    default void onStop() {
    }
}
