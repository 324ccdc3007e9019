package com.belrazo.binder.internal;

/**
 * Field-by-field builders for equals() and hashCode().
 */
public final class ObjectBuilders {

    private ObjectBuilders() {
    }

    /** Stays equal while every appended pair is equal. */
    public static final class EqualityBuilder {
        public boolean isEqual = true;

        public EqualityBuilder append(Object lhs, Object rhs) {
            if (isEqual && lhs != rhs) {
                isEqual = lhs != null && lhs.equals(rhs);
            }
            return this;
        }
    }

    /** Folds each appended value's hash into one. */
    public static final class HashBuilder {
        public int hash = 17;

        public HashBuilder append(Object value) {
            hash = hash * 37 + (value == null ? 0 : value.hashCode());
            return this;
        }
    }
}
