/*
 * When a list row moves to the scrap heap and its tag is a FileViewHolder, clears that holder's
 * Glide image request. This keeps the reused row from keeping or receiving the old image.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.widget.AbsListView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.belrazo.binder.ui.app.ApplicationDelegate;

public final class GlideRecycleListener implements AbsListView.RecyclerListener {
    @Override
    public void onMovedToScrapHeap(View view) {
        Object tag = view.getTag();
        if (tag instanceof FileViewHolder) {
            FileViewHolder textImageViewHolder = (FileViewHolder) tag;
            RequestManager requestManger = Glide.with(ApplicationDelegate.getContext());
            requestManger.clear(textImageViewHolder.imageView);
        }
    }
}
