/*
 * Forwards a page close click, with the clicked view, to the event listener of the host
 * controller's panel.
 */
package com.belrazo.binder.internal;

import android.view.View;

public final class PageCloseClickListener implements View.OnClickListener {
    public final PageClipController host;

    public PageCloseClickListener(PageClipController host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.panel.eventListener.onPageCloseClick(v);
    }
}
