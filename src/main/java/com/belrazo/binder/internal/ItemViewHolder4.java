/*
 * Holds references to the subviews of one contact list row and the ContactItem shown in it; every
 * field is public and is assigned by outside code.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.ui.widget.MXAvatarImageView;

public final class ItemViewHolder4 {
    public CheckBox checkBox;
    public TextView detailView;
    public View divider;
    public TextView statusView;
    public TextView subtitleView;
    public TextView titleView;
    public ContactItem attendee;

    public ViewGroup container;

    public ImageView iconView;

    public MXAvatarImageView avatarView;

    public ImageView actionIcon;
}
