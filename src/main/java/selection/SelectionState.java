package selection;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Which items are selected.
 */
public class SelectionState {
    public final int mode;
    public final Set<Integer> selected = new LinkedHashSet<>();

    public SelectionState(int mode) {
        this.mode = mode;
    }

    /** Mode 1 keeps one selection: selecting an index drops the others. */
    public void select(int index) {
        if (mode == 1) {
            selected.clear();
        }
        selected.add(index);
    }
}
