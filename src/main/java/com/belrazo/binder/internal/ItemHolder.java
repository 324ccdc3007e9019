/*
 * Row holder for the dial-in list: a title view and an icon view, plus the adapter that created
 * it.
 */
package com.belrazo.binder.internal;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemHolder {
    public TextView titleView;
    public ImageView iconView;
    public final DialInAdapter owner;

    public ItemHolder(DialInAdapter dialInAdapter) {
        this.owner = dialInAdapter;
    }
}
