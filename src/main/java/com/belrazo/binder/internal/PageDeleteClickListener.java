/*
 * Click listener that forwards the clicked view to the live sharing panel's event listener as a
 * page delete click. The listener is read at click time.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.meet.LiveSharingActionPanel;

public final class PageDeleteClickListener implements View.OnClickListener {

    public final LiveSharingActionPanel panel;

    public PageDeleteClickListener(LiveSharingActionPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        panel.eventListener.onPageDeleteClick(view);
    }
}
