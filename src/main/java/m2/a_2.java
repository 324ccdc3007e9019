package m2;

import java.util.List;

/** The path the slot-table search found a value at (empty when the value is not in the table). */
public final class a_2 {
    public final List<Object> a;

    public a_2(List<Object> a) {
        this.a = a;
    }
}
