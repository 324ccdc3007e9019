package app.observable;

import java.util.concurrent.Executor;

/**
 * Keeps observers, each told on its own executor.
 */
public interface RequestControl {
    void addObserver(Executor executor, RequestKey key);

    void removeObserver(RequestKey key);
}
