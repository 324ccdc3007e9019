package app.futures;

/**
 * The final state of a future: its value, or the error it failed with.
 */
public final class ResultFuture {
    public final Object value;
    public final Throwable error;

    public ResultFuture(Object value, Throwable error) {
        this.value = value;
        this.error = error;
    }
}
