package app.listeners;

import java.util.List;

/**
 * Receives scan results and the candidate points seen while scanning.
 */
public interface ListenerHost {
    void onResult(ListenerSet result);

    void onPossiblePoints(List points);
}
