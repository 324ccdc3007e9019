/*
 * Sort direction, either ascending or descending.
 */
package com.belrazo.binder.internal;

public enum SortOrder {
    ASC,
    DESC
}
