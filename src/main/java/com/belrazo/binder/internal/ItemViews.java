/*
 * Plain holder for the badge, icon, container and two text views of one item, with no behavior of
 * its own.
 */
package com.belrazo.binder.internal;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemViews {
    public ImageView badge;
    public ImageView icon;
    public LinearLayout container;
    public TextView titleText;
    public TextView subtitleText;
}
