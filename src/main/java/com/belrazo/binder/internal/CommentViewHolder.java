/*
 * Looks up the views of one comment row once, in the constructor, and keeps them in final fields
 * so binding code does not search the layout again. The given view should contain all five ids;
 * findViewById returns null for a missing id, leaving that field null.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.widget.MXAvatarImageView;

public final class CommentViewHolder {
    public final AppCompatTextView commentContent;
    public final TextView createDate;
    public final ImageView indicator;
    public final View container;
    public final MXAvatarImageView senderAvatar;

    public CommentViewHolder(View view) {
        indicator = (ImageView) view.findViewById(R.id.iv_indicator);
        senderAvatar = (MXAvatarImageView) view.findViewById(R.id.iv_sender_avatar);
        createDate = (TextView) view.findViewById(R.id.tv_create_date);
        commentContent = (AppCompatTextView) view.findViewById(R.id.tv_comment_content);
        container = view.findViewById(R.id.last_comment_container);
    }
}
