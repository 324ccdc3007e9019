/*
 * Passes a click on the video conference minimize button to the thumbnail container's item
 * listener.
 */
package com.belrazo.binder.internal;

import android.view.View;

/** Listen to minimize button click event for video conference. */
public final class MinimizeClickListener2 implements View.OnClickListener {

    public final VideoThumbsContainer holder;

    public MinimizeClickListener2(VideoThumbsContainer holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // With no listener attached, the click is ignored.
        if (holder.thumbItemListener != null) {
            holder.thumbItemListener.onMinmizeClicked();
        }
    }
}
