/*
 * Declares four sort keys: name, size, date and type.
 */
package com.belrazo.binder.internal;

public enum SortKey {
    name,
    size,
    date,
    type
}
