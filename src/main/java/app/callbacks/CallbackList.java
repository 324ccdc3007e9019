package app.callbacks;

import app.listeners.ListenerHost;
import app.listeners.ListenerSet;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands each result on to the listeners it holds, in the order they were added.
 */
public class CallbackList implements ListenerHost {
    public final int kind;
    public final List<ListenerHost> listeners = new ArrayList<>();

    public CallbackList(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResult(ListenerSet result) {
        for (ListenerHost listener : new ArrayList<>(listeners)) {
            listener.onResult(result);
        }
    }

    @Override
    public void onPossiblePoints(List points) {
        for (ListenerHost listener : new ArrayList<>(listeners)) {
            listener.onPossiblePoints(points);
        }
    }
}
