package com.belrazo.binder.ui.flow;

import android.view.View;

import com.belrazo.binder.internal.FeedItem;

/**
 * Clicks on a feed item's audio comment or attachment, with the clicked view.
 */
public interface FlowItemsViewHolder$OnFlowItemListener {
    void onAudioCommentClick(View v, FeedItem feedItem);

    void onAttachmentClick(View v, FeedItem feedItem);
}
