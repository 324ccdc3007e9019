/*
 * Holds the icon, title, subtitle and action views of one feed row, with no logic.
 */
package com.belrazo.binder.internal;

import android.widget.ImageView;
import android.widget.TextView;

public final class FeedItemHolder {
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView actionView;
}
