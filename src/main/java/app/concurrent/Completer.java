package app.concurrent;

import java.util.concurrent.CompletableFuture;

/**
 * Completes a future once.
 */
public class Completer {
    private final CompletableFuture<Object> future = new CompletableFuture<>();

    /** Completes with the value; false if already complete. */
    public boolean set(Object value) {
        return future.complete(value);
    }

    public boolean setException(Throwable t) {
        return future.completeExceptionally(t);
    }

    public CompletableFuture<Object> future() {
        return future;
    }
}
