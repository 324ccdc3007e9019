/*
 * Base holder for a list row with one text view, one image view and the row's view type.
 */
package com.belrazo.binder.internal;

import android.widget.ImageView;
import android.widget.TextView;

public abstract class TextImageViewHolder {

    public TextView textView;
    public ImageView imageView;
    public int viewType;
}
