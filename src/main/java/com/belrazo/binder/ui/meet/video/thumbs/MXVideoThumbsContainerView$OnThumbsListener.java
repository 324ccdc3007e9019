package com.belrazo.binder.ui.meet.video.thumbs;

import com.belrazo.binder.internal.VideoRoster;

/**
 * The callback of {@link MXVideoThumbsContainerView}
 */
public interface MXVideoThumbsContainerView$OnThumbsListener extends MXVideoThumbsListView$OnItemChangedListener {
    /**
     * Called when user click on the thumb item.
     *
     * @param selParticipant The participant who were selected.
     */
    void onItemSingleTap(VideoRoster selParticipant);
}
