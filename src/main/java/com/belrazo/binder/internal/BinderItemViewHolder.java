package com.belrazo.binder.internal;

import android.widget.TextView;

import com.belrazo.binder.ui.widget.MXAvatarImageView;

/**
 * Helper class to keep reference of all views for a List item.
 *
 */
public final class BinderItemViewHolder {
    /**
     * Fields are public and mutable; each stays null until the row code assigns it.
     */
    public MXAvatarImageView avatar;
    public TextView title;
    public TextView subtitle;
    public TextView timestamp;
    public TextView badge;
}
