package com.belrazo.binder.internal;

/**
 * Maps an index path to the expandable item shown at that place.
 */
public abstract class ModelConverter {
    public abstract ExpandableItem convert(IndexPath indexPath);

    /** How many rows the table shows. */
    public int getRowCount() {
        return 0;
    }
}
