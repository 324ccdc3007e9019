/*
 * Forwards a click on a video thumbnail's minimize control to the thumbnail's listener, doing
 * nothing when none is set.
 */
package com.belrazo.binder.internal;

import android.view.View;

public final class MinimizeClickListener implements View.OnClickListener {

    public final VideoThumbItemView owner;
    public MinimizeClickListener(final VideoThumbItemView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (owner.videoThumbItemListener != null) {
            owner.videoThumbItemListener.onMinmizeClicked();
        }
    }

}
