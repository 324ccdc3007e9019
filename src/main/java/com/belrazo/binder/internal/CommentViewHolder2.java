/*
 * Holds the avatar and two text views of one comment row.
 */
package com.belrazo.binder.internal;

import android.widget.TextView;

import com.belrazo.binder.ui.widget.MXAvatarImageView;

public final class CommentViewHolder2 {

    public MXAvatarImageView avatarView;
    public TextView titleView;
    public TextView subtitleView;
}
