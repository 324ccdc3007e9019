/*
 * Forwards a click to the live sharing panel's event listener as onPageSnapClick with the clicked
 * view; the listener is read at click time, and without one the click is dropped.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.meet.LiveSharingActionPanel;
import com.belrazo.binder.ui.pageview.OnActionPanelListener;

public final class PageSnapClickListener implements View.OnClickListener {
    public final LiveSharingActionPanel panel;

    public PageSnapClickListener(final LiveSharingActionPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(final View v) {
        final OnActionPanelListener listener = panel.eventListener;
        if (listener != null) {
            listener.onPageSnapClick(v);
        }
    }
}
