/*
 * Tap callbacks from a flow item row for its audio comment or attachment.
 */
package com.belrazo.binder.ui.flow;

import android.view.View;

import com.belrazo.binder.internal.DecoratedFeed;

public interface FlowItemsViewHolder$OnFlowItemListener {
    void onAudioCommentClick(View v, DecoratedFeed feedItem);

    void onAttachmentClick(View v, DecoratedFeed feedItem);
}
