package app.state;

import android.util.ArrayMap;
import java.util.HashSet;

/**
 * Registered listeners and the executor of each.
 */
public final class BoundState {
    public final HashSet keys = new HashSet();
    /** Listener to the executor it is told on. */
    public final ArrayMap executors = new ArrayMap();
}
