package app.state;

import app.anim.AnimationState;
import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * Keeps state listeners with their executors and tells them of changes.
 */
public class ListenerOwner {
    public final BoundState listeners = new BoundState();

    /** Tells every registered listener the new state, each on its own executor. */
    public void notifyState(Object state) {
        for (Object key : new ArrayList<Object>(listeners.keys)) {
            AnimationState listener = (AnimationState) key;
            Executor executor = (Executor) listeners.executors.get(listener);
            executor.execute(() -> listener.onStateChanged(state));
        }
    }
}
