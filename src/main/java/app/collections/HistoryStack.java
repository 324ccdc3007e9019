package app.collections;

import java.util.ArrayDeque;
import java.util.Collection;

/**
 * A double-ended stack (parameter stacks, scopes still to visit).
 */
public class HistoryStack extends ArrayDeque<Object> {
    public HistoryStack() {
    }

    public HistoryStack(Collection<?> items) {
        super(items);
    }
}
