package completion;

import java.util.concurrent.CompletableFuture;

/**
 * Completes a future with a value or an error, once.
 */
public class Completer {
    private final CompletableFuture<Object> future = new CompletableFuture<>();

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
