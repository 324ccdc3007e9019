package com.google.crypto.tink.internal;

import java.util.Objects;

/** A primitive registry's key for a constructor: its key class and the primitive class it makes. */
public final class PrimitiveConstructorKey {
    public final Class<?> a;
    public final Class<?> b;

    public PrimitiveConstructorKey(Class<?> keyClass, Class<?> primitiveClass) {
        this.a = keyClass;
        this.b = primitiveClass;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PrimitiveConstructorKey)) {
            return false;
        }
        PrimitiveConstructorKey other = (PrimitiveConstructorKey) o;
        return other.a.equals(a) && other.b.equals(b);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b);
    }

    @Override
    public String toString() {
        return a.getSimpleName() + " with primitive type: " + b.getSimpleName();
    }
}
