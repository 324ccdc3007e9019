/*
 * Holds the title text and icon views of one list row.
 */
package com.belrazo.binder.internal;

import android.widget.ImageView;
import android.widget.TextView;

public final class ImageTextViewHolder {

    public TextView title;
    public ImageView icon;
}
