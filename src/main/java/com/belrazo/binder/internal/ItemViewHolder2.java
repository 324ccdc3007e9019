/*
 * Plain holder for a row's icon, title and subtitle views, with no behavior of its own.
 */
package com.belrazo.binder.internal;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder2 {
    public ImageView icon;
    public TextView subtitle;
    public TextView title;
}
