/*
 * Plain holder of public view references for one binder item row. Nothing here finds or binds the
 * views, so callers assign and read the fields directly.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrazo.binder.ui.widget.BinderCoverContainer;
import com.belrazo.binder.ui.widget.MXAvatarImageView;

public final class BinderItemViewHolder2 {

    /**
     * Root view of the row, kept next to its child views.
     */
    public View rootView;

    public MXAvatarImageView avatarView;
    public ImageView thumbnailIcon;
    public ImageView badgeIcon;
    public TextView titleText;
    public TextView subtitleText;
    public TextView dateText;
    public TextView sizeText;
    public ProgressBar progressBar;
    public BinderCoverContainer coverView;
}
