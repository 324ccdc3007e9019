/*
 * Returns a video surface to following the active speaker. A pinned surface is unpinned and its
 * hint hidden, then the switch listener, if set, is told.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.meet.video.main.MXVideoActiveView$OnSwitchBackToActiveSpeaker;

public final class SwitchBackClickListener implements View.OnClickListener {
    public final VideoSurfaceItemView owner;

    public SwitchBackClickListener(VideoSurfaceItemView activeVideoView) {
        this.owner = activeVideoView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VideoSurfaceItemView activeVideoView = this.owner;
        if (activeVideoView.pinned) {
            activeVideoView.pinned = false;
            activeVideoView.switchHint.setVisibility(View.GONE);
        }
        // The listener is notified even when the surface was not pinned.
        MXVideoActiveView$OnSwitchBackToActiveSpeaker listener = activeVideoView.switchListener;
        if (listener != null) {
            listener.onSwitchBackToActiveSpeaker();
        }
    }
}
