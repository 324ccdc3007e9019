package app.futures;

/**
 * A future that code outside completes, fails or cancels.
 */
public abstract class OutputFuture {
    public abstract boolean complete(Object value);

    public abstract boolean fail(Throwable error);

    public abstract boolean cancel(boolean mayInterruptIfRunning);
}
