package app.futures;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

/**
 * A settable future: it ends once, and then runs the listeners attached to it.
 */
public class BluetoothManager extends OutputFuture {
    /** Null while pending, then the ResultFuture it ended with. */
    public volatile Object state;
    private final List<Object> listeners = new ArrayList<>();

    public synchronized void attach(Object listener) {
        if (state instanceof ResultFuture) {
            run(listener);
        } else {
            listeners.add(listener);
        }
    }

    private synchronized boolean finish(Object value, Throwable error) {
        if (state instanceof ResultFuture) {
            return false;
        }
        state = new ResultFuture(value, error);
        for (Object listener : listeners) {
            run(listener);
        }
        listeners.clear();
        return true;
    }

    private static void run(Object listener) {
        if (listener instanceof Runnable) {
            ((Runnable) listener).run();
        }
    }

    @Override
    public boolean complete(Object value) {
        return finish(value, null);
    }

    @Override
    public boolean fail(Throwable error) {
        return finish(null, error);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return finish(null, new CancellationException());
    }
}
