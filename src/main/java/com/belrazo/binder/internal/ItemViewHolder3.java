/*
 * Plain container for one row's text, image, button and avatar views, with no behaviour; callers
 * assign and read the public fields directly.
 */
package com.belrazo.binder.internal;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.ui.widget.MXAvatarImageView;

public final class ItemViewHolder3
{

    public ImageButton actionButton;
    public TextView commentView;
    public TextView countView;
    public MXAvatarImageView avatarView;
    public TextView dateView;
    public ImageView iconView;
    public TextView subtitleView;
    public TextView titleView;
}
