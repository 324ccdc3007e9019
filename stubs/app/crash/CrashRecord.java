package app.crash;

import app.settings.BoundState;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.concurrent.Callable;

/**
 * Stand-in for Firebase Crashlytics' record of an uncaught exception (firebase-crashlytics, not
 * served): when its turn on the handler's queue comes, it is kept among the handler's records;
 * nothing is written to a report or sent.
 */
public final class CrashRecord implements Callable<Task<Object>> {
    public final CrashHandler handler;
    public final long timestamp;
    public final Throwable throwable;
    public final Thread thread;
    public final BoundState settings;

    public CrashRecord(CrashHandler handler, long timestamp, Throwable throwable, Thread thread, BoundState settings) {
        this.handler = handler;
        this.timestamp = timestamp;
        this.throwable = throwable;
        this.thread = thread;
        this.settings = settings;
    }

    @Override
    public Task<Object> call() {
        handler.records.add(this);
        return Tasks.forResult(null);
    }
}
