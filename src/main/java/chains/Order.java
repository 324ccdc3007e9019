package chains;

import java.util.Comparator;

/** An ordering of values that can be reversed. */
public abstract class Order implements Comparator<Object> {
    public Order reverse() {
        Order self = this;
        return new Order() {
            @Override
            public int compare(Object a, Object b) {
                return self.compare(b, a);
            }
        };
    }

    /** The natural order of comparable values. */
    public static Order natural() {
        return new Order() {
            @SuppressWarnings("unchecked")
            @Override
            public int compare(Object a, Object b) {
                return ((Comparable<Object>) a).compareTo(b);
            }
        };
    }
}
