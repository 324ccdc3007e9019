package app.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;

/**
 * Runs small jobs off the calling thread, one after another on one shared worker thread.
 */
public final class Background {
    private static final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "background");
        thread.setDaemon(true);
        return thread;
    });

    private Background() {
    }

    public static void execute(Runnable job) {
        worker.execute(job);
    }

    /** A job given as a function of no arguments (the push service's delivery-ack launch). */
    public static void execute(Function0<?> job) {
        worker.execute(job::invoke);
    }
}
