/*
 * Plain holder for one row's avatar view and its primary and secondary text views, with no
 * behaviour of its own.
 */
package com.belrazo.binder.internal;

import android.widget.TextView;

import com.belrazo.binder.ui.widget.MXAvatarImageView;

public final class ItemViews2 {
    public MXAvatarImageView avatar;
    public TextView primaryText;
    public TextView secondaryText;
}
