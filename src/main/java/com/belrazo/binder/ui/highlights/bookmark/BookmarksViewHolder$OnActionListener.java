package com.belrazo.binder.ui.highlights.bookmark;

import android.view.View;

import com.belrazo.binder.internal.DecoratedFeed;
import com.belrazo.binder.model.entity.BinderFeed;

/**
 * What a bookmark row reports: its binder, reply, open, dismiss, and its voice comment's play
 * button.
 */
public interface BookmarksViewHolder$OnActionListener {
    void onBinderClick(View view, BinderFeed feed);

    void onReplyClick(View anchor, BinderFeed feed, boolean showKeyboard);

    void onItemClick(View anchor, BinderFeed feed, boolean showKeyboard);

    void onDismissClick(View anchor, BinderFeed feed);

    void onAudioCommentClick(View anchor, DecoratedFeed feed);
}
