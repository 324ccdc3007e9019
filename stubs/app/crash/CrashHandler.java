package app.crash;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for Firebase Crashlytics' crash controller (firebase-crashlytics, not served): the
 * handler an uncaught exception is handed to (CallbackAdapter.handleUncaughtException). Each crash
 * is queued as a record on its common task queue, after the tasks before it, and kept in
 * {@link #records}; no report is sent (there is no report server here).
 */
public class CrashHandler {
    public final Workers workers = new Workers();
    public final Reports reports = new Reports();
    /** The crashes recorded, oldest first. */
    public final List<CrashRecord> records = new CopyOnWriteArrayList<>();

    /** The analytics event of an app exception; there is no analytics service to tell. */
    public static Task<Void> logAppExceptionEvents(CrashHandler handler) {
        return Tasks.forResult(null);
    }

    public static final class Workers {
        public final TaskQueue queue = new TaskQueue(Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, "crash-queue");
            thread.setDaemon(true);
            return thread;
        }));
    }

    /** Runs its tasks one after another: each new task is chained to the tail under the lock. */
    public static final class TaskQueue {
        public final Object lock = new Object();
        public final Executor executor;
        public Task<Object> tail = Tasks.forResult(null);

        public TaskQueue(Executor executor) {
            this.executor = executor;
        }
    }

    public static final class Reports {
        /** Sends the reports recorded; with no report server nothing leaves the device. */
        public Task<Void> sendReports(String sessionId, TaskQueue queue) {
            return Tasks.forResult(null);
        }
    }
}
