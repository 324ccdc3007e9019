package callbacks;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Deferred;

/**
 * A job's completion handler, its work picked by kind. Kind 9 completes a future's completer from
 * a finished Deferred (a Deferred handed on as a ListenableFuture): its value, its failure, or a
 * cancellation.
 */
public final class CompletionCallback implements Function1<Throwable, Unit> {
    public final int kind;
    public final Object completer;
    public final Object job;

    public CompletionCallback(int kind, Object completer, Object job) {
        this.kind = kind;
        this.completer = completer;
        this.job = job;
    }

    @Override
    public Unit invoke(Throwable cause) {
        CallbackToFutureAdapter.Completer futureCompleter = (CallbackToFutureAdapter.Completer) this.completer;
        if (cause == null) {
            futureCompleter.set(((Deferred) this.job).getCompleted());
        } else if (cause instanceof CancellationException) {
            futureCompleter.setCancelled();
        } else {
            futureCompleter.setException(cause);
        }
        return Unit.INSTANCE;
    }
}
