/*
 * Plain holder of public view references for one list row. It has no behavior; the creator assigns
 * each field.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.ui.widget.MXAvatarImageView;

public final class ItemViewHolder {
    public TextView detailText;
    public MXAvatarImageView avatar;
    public TextView nameText;
    public TextView timeText;
    public ImageView icon;
    public View root;
}
