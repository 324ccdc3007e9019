package com.belrazo.binder.ui.meet.video.thumbs;

/**
 * On scroll event for session participants thumbs
 */
public interface MXVideoThumbsListView$OnVideoThumbsListListener {
    /**
     * Called on start scrolling
     */
    void onScrollStarted();

    /**
     * Called on end scrolling
     */
    void onScrollEnded();
}
