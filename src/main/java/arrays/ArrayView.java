package arrays;

import java.util.AbstractList;

/** A read-only list over an array, without copying it. */
public final class ArrayView extends AbstractList<Object> {
    public final Object[] values;

    public ArrayView(Object[] values) {
        this.values = values;
    }

    @Override
    public Object get(int index) {
        return values[index];
    }

    @Override
    public int size() {
        return values.length;
    }
}
