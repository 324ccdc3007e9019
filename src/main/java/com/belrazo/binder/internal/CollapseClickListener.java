/*
 * Relays a click on a video thumbnail's collapse control to the thumbnail listener that the
 * container holds.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.meet.video.main.MXVideoThumbItem$OnVideoThumbItemListener;

public final class CollapseClickListener implements View.OnClickListener {
    public final VideoThumbsContainer holder;

    public CollapseClickListener(VideoThumbsContainer holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The listener is looked up on each click, so one set after construction still gets it;
        // with none set, the click does nothing.
        MXVideoThumbItem$OnVideoThumbItemListener listener = this.holder.thumbItemListener;
        if (listener != null) {
            listener.onCollapseClicked();
        }
    }
}
