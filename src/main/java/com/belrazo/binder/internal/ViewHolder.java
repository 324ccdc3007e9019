/*
 * Plain holder for an icon view and a text view, with no behaviour of its own.
 */
package com.belrazo.binder.internal;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {
    public ImageView iconView;
    public TextView textView;
}
