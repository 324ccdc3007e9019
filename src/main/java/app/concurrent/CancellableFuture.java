package app.concurrent;

/**
 * A future that can be cancelled.
 */
public interface CancellableFuture {
    boolean cancel(boolean mayInterruptIfRunning);
}
