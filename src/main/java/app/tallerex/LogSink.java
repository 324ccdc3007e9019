/*
 * Log destination contract: implementers supply log, and the onStart and onStop lifecycle hooks
 * default to doing nothing.
 */
package app.tallerex;

import activitylifecycle.LifecycleListener;

import en.LogLevel;

public interface LogSink extends LifecycleListener {

    void log(LogLevel level, String tag, String message, Throwable throwable, boolean e);

    default void onStart() {
    }

    default void onStop() {
    }
}
