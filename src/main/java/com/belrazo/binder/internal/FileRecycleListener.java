/*
 * When a list row moves to the scrap heap, clears any Glide request on the row's icon, which
 * cancels its load and frees the image, using the ItemViews holder kept in the view's tag.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.belrazo.binder.ui.app.ApplicationDelegate;

public final class FileRecycleListener implements AbsListView.RecyclerListener {
    @Override
    public final void onMovedToScrapHeap(View view) {
        if (view != null) {
            // Rows with no tag or no icon are skipped; the cast assumes any tag present is an
            // ItemViews.
            ItemViews itemViews = (ItemViews) view.getTag();
            if (itemViews != null) {
                if (itemViews.icon != null) {
                    com.bumptech.glide.RequestManager requestManager =
                            com.bumptech.glide.Glide.with(ApplicationDelegate.getContext());
                    requestManager.clear(itemViews.icon);
                }
            }
        }
    }
}
