/*
 * Click handler for a video tile that reports the tile to its thumb-item listener as a video
 * click. Only a listener that also implements the collapsed-view listener type is notified. Any
 * other listener, or no listener at all, makes the click do nothing.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.video.main.MXVideoThumbItem$OnVideoThumbItemListener;
import com.belrazo.binder.ui.meet.video.main.MXVideoCollapsedView$OnCollapsedViewListener;
import android.view.View;

import com.belrazo.binder.ui.meet.video.main.MXVideoThumbItem;

public final class VideoThumbClickListener implements View.OnClickListener {
    public final VideoTileView holder;

    public VideoThumbClickListener(VideoTileView videoTileView) {
        this.holder = videoTileView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MXVideoThumbItem$OnVideoThumbItemListener onVideoThumbItemListener;
        onVideoThumbItemListener = this.holder.videoThumbItemListener;
        if (onVideoThumbItemListener instanceof MXVideoCollapsedView$OnCollapsedViewListener) {
            ((MXVideoCollapsedView$OnCollapsedViewListener) onVideoThumbItemListener).onVideoClicked(this.holder);
        }
    }
}
