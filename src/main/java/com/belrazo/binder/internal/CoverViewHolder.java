/*
 * Plain holder for one cover item's image view, title view and cover container; it has no
 * behaviour.
 */
package com.belrazo.binder.internal;

import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.ui.widget.BinderCoverContainer;

public final class CoverViewHolder {
    public ImageView imageView;
    public TextView titleView;
    public BinderCoverContainer coverContainer;
}
