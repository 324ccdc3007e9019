package app.types;

import app.checks.TypeFilter;

/**
 * The type a definition is looked up by.
 */
public final class TypeKey implements TypeFilter {
    public final Class<?> type;

    public TypeKey(Class<?> type) {
        this.type = type;
    }

    @Override
    public boolean isInstance(Object value) {
        return type.isInstance(value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TypeKey && type == ((TypeKey) other).type;
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    @Override
    public String toString() {
        return type.getName();
    }
}
