package com.belrazo.binder.internal;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.ui.widget.MXAvatarImageView;

/**
 * Views of one row of the invited-members list. The invite row fills only titleView (when
 * selectable) and container; member rows fill the rest. Unset fields stay null.
 */
public final class InvitedMemberViewHolder {
    public ContactItem item;
    public TextView titleView;
    public View container;
    public MXAvatarImageView avatar;
    public TextView subtitleView;
    public TextView statusView;
    public ImageView iconView;
    public TextView detailView;
    public View divider;
    public CheckBox checkBox;
    public ImageView arrowView;
}
