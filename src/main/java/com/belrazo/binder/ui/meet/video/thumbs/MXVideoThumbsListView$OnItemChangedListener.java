package com.belrazo.binder.ui.meet.video.thumbs;

import com.belrazo.binder.internal.VideoThumbItemView;

/**
 * Listener on {@link VideoThumbItemView}
 */
public interface MXVideoThumbsListView$OnItemChangedListener {
    /**
     * Called when a {@link VideoThumbItemView} be hidden.
     *
     * @param item The item which be hidden.
     */
    void onItemHidden(VideoThumbItemView item);

    /**
     * Called when a {@link VideoThumbItemView} displayed.
     *
     * @param item The item which displayed.
     */
    void onItemDisplay(VideoThumbItemView item);
}
