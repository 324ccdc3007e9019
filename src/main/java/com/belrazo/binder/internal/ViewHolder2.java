/*
 * Plain holder of view references for one list row; every field is public and null until a caller
 * assigns it.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder2 {
    public ImageView iconView;
    public TextView titleView;
    public ImageView actionIcon;
    public ImageView secondaryIcon;
    public TextView subtitleView;
    public View spacer;
    public View divider;
    public TextView badgeView;
    public View container;
}
