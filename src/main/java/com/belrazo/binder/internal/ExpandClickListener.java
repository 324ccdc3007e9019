/*
 * Turns a click on a view into an expand request on the thumb item's listener; the listener is
 * read at click time, so a click while none is set does nothing.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.meet.video.main.MXVideoThumbItem$OnVideoThumbItemListener;

public final class ExpandClickListener implements View.OnClickListener {
    public final VideoThumbItemView thumbItemView;

    public ExpandClickListener(VideoThumbItemView videoThumbItemView) {
        this.thumbItemView = videoThumbItemView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MXVideoThumbItem$OnVideoThumbItemListener listener = this.thumbItemView.videoThumbItemListener;
        if (listener != null) {
            listener.onExpandClicked();
        }
    }
}
