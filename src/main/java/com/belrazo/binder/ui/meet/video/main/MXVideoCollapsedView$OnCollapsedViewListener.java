package com.belrazo.binder.ui.meet.video.main;

import com.belrazo.binder.internal.VideoThumbItemView;

/**
 * The callback interface of {@link MXVideoCollapsedView}
 */
public interface MXVideoCollapsedView$OnCollapsedViewListener extends MXVideoThumbItem$OnVideoThumbItemListener {
    /**
     * Called when the collapsed video view were clicked by user.
     *
     * @param thumbItem The selected {@code VideoThumbItemView}.
     */
    void onVideoClicked(VideoThumbItemView thumbItem);
}
