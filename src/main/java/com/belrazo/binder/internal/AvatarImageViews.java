/*
 * Holds two public image view slots, one for a thumbnail and one for a badge.
 */
package com.belrazo.binder.internal;

import android.widget.ImageView;

public final class AvatarImageViews {
    public ImageView thumbView;

    public ImageView badgeView;
}
