/*
 * Grid span lookup that gives each item exactly one span, whatever its position.
 */
package com.belrazo.binder.internal;

import androidx.recyclerview.widget.GridLayoutManager;

public final class SingleSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int position) {
        return 1;
    }
}
