package app.supplier;

import nk.b_2;

/**
 * A provider of one instance given up front (Dagger's InstanceFactory, whose field is private): the
 * factories read its value directly or through get.
 */
public final class ValueHolder implements b_2 {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }

    @Override
    public Object get() {
        return value;
    }
}
