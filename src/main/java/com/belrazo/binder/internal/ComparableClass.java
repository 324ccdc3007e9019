/*
 * Wraps a Class in a Comparable whose compareTo treats every pair as equal.
 */
package com.belrazo.binder.internal;

public final class ComparableClass implements Comparable {
    public final Class clazz;

    public ComparableClass(Class clazz) {
        this.clazz = clazz;
    }

    public final int compareTo(Object o) {
        ComparableClass otherClass = (ComparableClass) o;

        return 0;
    }

}
