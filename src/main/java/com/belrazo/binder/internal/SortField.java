/*
 * Sort fields, each carrying a numeric code equal to its declaration position.
 */
package com.belrazo.binder.internal;

public enum SortField {
    NAME(0),
    DATE(1),
    TYPE(2),
    AUTHOR(3);

    public final int code;

    private SortField(int code) {
        this.code = code;
    }
}
