package com.belrazo.binder.internal;

import android.view.View;

/**
 * The clip toggle while recording: pauses the recording.
 */
public final class ClipPauseClickListener implements View.OnClickListener {
    public final PageClipController controller;

    public ClipPauseClickListener(PageClipController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (controller.panel.eventListener != null) {
            controller.panel.eventListener.onPauseRec();
        }
    }
}
