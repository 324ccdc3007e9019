package app.observable;

import app.anim.ObserverValue;
import app.camera.CloseClickListener;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Observes a LiveData for one registered observer: each new value is handed to the observer on its
 * executor while the entry is active.
 */
public class RequestEntry implements ObserverValue {
    public final Executor executor;
    public final CloseClickListener observer;
    public final AtomicBoolean active = new AtomicBoolean(true);

    public RequestEntry(Executor executor, CloseClickListener observer) {
        this.executor = executor;
        this.observer = observer;
    }

    @Override
    public void onChanged(Object value) {
        executor.execute(() -> {
            if (active.get()) {
                observer.onChanged(value);
            }
        });
    }
}
