package app.threads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The shared background executor.
 */
public final class BackgroundThreads {
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();

    private BackgroundThreads() {
    }

    public static Executor executor() {
        return EXECUTOR;
    }
}
