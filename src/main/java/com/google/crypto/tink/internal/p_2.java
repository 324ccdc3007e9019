package com.google.crypto.tink.internal;

import java.util.Objects;

/** A primitive registry's key for a constructor: its key class and the primitive class it makes. */
public final class p_2 {
    public final Class<?> a;
    public final Class<?> b;

    public p_2(Class<?> keyClass, Class<?> primitiveClass) {
        this.a = keyClass;
        this.b = primitiveClass;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof p_2)) {
            return false;
        }
        p_2 other = (p_2) o;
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
