/*
 * Cancels the Glide image request on a list row's icon when the list moves that row to its scrap
 * heap, so a load that finishes late does not land on a reused row. Rows with no tag or no icon
 * are skipped.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.belrazo.binder.ui.app.ApplicationDelegate;

public final class ImageRecycleListener implements AbsListView.RecyclerListener {
    // Clears the image request of a row that is moved to the scrap heap.
    @Override
    public final void onMovedToScrapHeap(View view) {
        FeedItemViewHolder feedItemViewHolder = (FeedItemViewHolder) view.getTag();
        if (feedItemViewHolder != null && feedItemViewHolder.icon != null) {
            // The application context is used, so clearing does not depend on any activity's
            // lifecycle.
            com.bumptech.glide.RequestManager requests = com.bumptech.glide.Glide.with(ApplicationDelegate.getContext());
            ImageView iconView = feedItemViewHolder.icon;
            requests.clear(iconView);
        }
    }
}
