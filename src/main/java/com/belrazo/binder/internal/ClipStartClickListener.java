package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.pageview.OnActionPanelListener;

/**
 * The clip toggle while idle or paused: resumes a paused recording, or starts one on the page,
 * once the panel's listener allows it.
 */
public final class ClipStartClickListener implements View.OnClickListener {
    public final PageClipController controller;

    public ClipStartClickListener(PageClipController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        OnActionPanelListener listener = controller.panel.eventListener;
        if (listener == null || !listener.onPreResumeRec()) {
            return;
        }
        if (controller.panel.isRecording) {
            listener.onResumeRec();
        } else {
            listener.onPageRecordClick(v);
        }
    }
}
