/*
 * Holder for one message row's views: rich-text content, avatar and name.
 */
package com.belrazo.binder.internal;

import android.widget.TextView;

import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.binder.ui.widget.MXAvatarImageView;

public final class MessageViewHolder {
    public FlexibleRichTextView contentText;
    public MXAvatarImageView avatarView;
    public TextView nameText;
}
