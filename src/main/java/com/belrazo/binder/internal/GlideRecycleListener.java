package com.belrazo.binder.internal;

import android.view.View;
import android.widget.AbsListView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.belrazo.binder.ui.app.ApplicationDelegate;

public final class GlideRecycleListener implements AbsListView.RecyclerListener {
    @Override
    public void onMovedToScrapHeap(View view) {
        Object obj = view.getTag();
        if (obj instanceof FileViewHolder) {
            FileViewHolder textImageViewHolder = (FileViewHolder) obj;
            RequestManager requestManger = Glide.with(ApplicationDelegate.getContext());
            requestManger.clear(textImageViewHolder.imageView);
        }
    }
}
