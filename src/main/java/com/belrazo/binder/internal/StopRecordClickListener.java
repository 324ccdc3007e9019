/*
 * Click listener that passes a stop-record click, with the clicked view, to the clip controller
 * panel's event listener.
 */
package com.belrazo.binder.internal;

import android.view.View;

public final class StopRecordClickListener implements View.OnClickListener {
    public final PageClipController controller;

    public StopRecordClickListener(PageClipController clipController) {
        this.controller = clipController;
    }

    @Override
    public void onClick(View v) {
        this.controller.panel.eventListener.onStopRec(v);
    }
}
