package app.tasks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import java.util.concurrent.Callable;

/**
 * The next step of a task queue: when the task before it ends, whatever its outcome, it runs the
 * callable and continues with the task the callable makes (kind 15, the crash handler's record).
 */
public final class TaskCallAdapter implements Continuation<Object, Task<Object>> {
    public final Callable<Task<Object>> callable;
    public final int kind;

    public TaskCallAdapter(Callable<Task<Object>> callable, int kind) {
        this.callable = callable;
        this.kind = kind;
    }

    @Override
    public Task<Object> then(Task<Object> previous) throws Exception {
        return callable.call();
    }
}
