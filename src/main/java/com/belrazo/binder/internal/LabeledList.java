/*
 * Holds a text label with an untyped ArrayList of items, both set at construction.
 */
package com.belrazo.binder.internal;

import java.util.ArrayList;

public final class LabeledList {
	
    public final ArrayList items;
    public final String label;

    public LabeledList(String s, ArrayList list)
    {
        label = s;
        items = list;
    }
}
