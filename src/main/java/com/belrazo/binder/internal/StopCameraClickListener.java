package com.belrazo.binder.internal;

import android.view.View;

public final class StopCameraClickListener implements View.OnClickListener {
    public final PageClipController owner;

    public StopCameraClickListener(PageClipController pageClipController) {
        this.owner = pageClipController;
    }

    @Override
    public final void onClick(View view) {
        // Any click stops the camera through the container's camera listener.
        this.owner.panel.eventListener.onStopCamera();
    }
}
