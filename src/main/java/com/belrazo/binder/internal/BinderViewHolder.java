/*
 * Plain holder for the views of one binder row. The fields are public and unset here, so whoever
 * creates the holder must assign them.
 */
package com.belrazo.binder.internal;

import android.widget.TextView;

import com.belrazo.binder.ui.widget.BinderCoverContainer;
import com.belrazo.binder.ui.widget.EmojiocnEllipsizedMultilineTextView;

public final class BinderViewHolder {
    public BinderCoverContainer coverContainer;
    public TextView countView;
    public TextView dateView;
    public EmojiocnEllipsizedMultilineTextView descriptionView;
    public TextView nameView;
}
