package com.belrazo.binder.internal;

import android.view.View;

/**
 * Turns the clip's camera off and refreshes the controls.
 */
public final class VideoOffClickListener implements View.OnClickListener {
    public final PageClipController controller;

    public VideoOffClickListener(PageClipController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.videoOn = false;
        if (controller.panel.eventListener != null) {
            controller.panel.eventListener.onStopCamera();
        }
        controller.updateControls();
    }
}
