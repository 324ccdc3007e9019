package tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;

/**
 * Resumes the coroutine awaiting a Play services task when the task completes: with the task's
 * exception, cancelled when the task was cancelled, or with its result (com.bumptech.glide.f_2.h).
 */
public final class TaskCompletionListener implements OnCompleteListener {
    public final CancellableContinuation continuation;

    public TaskCompletionListener(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onComplete(Task task) {
        Exception exception = task.getException();
        if (exception != null) {
            this.continuation.resumeWith(ResultKt.createFailure(exception));
        } else if (task.isCanceled()) {
            this.continuation.cancel(null);
        } else {
            // a successful Result is the value itself
            this.continuation.resumeWith(task.getResult());
        }
    }
}
