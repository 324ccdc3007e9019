/*
 * Turns any click on the view it is attached to into a call to showCollapsedView on the given
 * VideoThumbsView.
 */
package com.belrazo.binder.internal;

import android.view.View;

public final class OnClickForwarder implements View.OnClickListener {
    public final VideoThumbsView target;

    public OnClickForwarder(VideoThumbsView thumbsView) {
        this.target = thumbsView;
    }

    @Override
    public void onClick(View view) {
        this.target.showCollapsedView();
    }
}
