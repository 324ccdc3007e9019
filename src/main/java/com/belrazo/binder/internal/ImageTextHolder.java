/*
 * Plain holder pairing one image view with one text label.
 */
package com.belrazo.binder.internal;

import android.widget.ImageView;
import android.widget.TextView;

public final class ImageTextHolder {
    public ImageView image;
    public TextView label;
}
