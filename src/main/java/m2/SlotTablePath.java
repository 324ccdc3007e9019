package m2;

import java.util.List;

/** The path the slot-table search found a value at (empty when the value is not in the table). */
public final class SlotTablePath {
    public final List<Object> a;

    public SlotTablePath(List<Object> a) {
        this.a = a;
    }
}
