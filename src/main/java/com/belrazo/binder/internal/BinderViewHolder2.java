/*
 * Plain holder for a row's cover container, icon view and title view, which other code fills and
 * reads.
 */
package com.belrazo.binder.internal;

import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.ui.widget.BinderCoverContainer;

public final class BinderViewHolder2 {
    public BinderCoverContainer cover;
    public ImageView icon;
    public TextView title;
}
