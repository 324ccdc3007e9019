/*
 * Record button handler for a page clip panel. When onPreResumeRec allows it, the click resumes an
 * active recording, or otherwise goes to onPageRecordClick.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.pageview.OnActionPanelListener;

public final class RecordClickListener implements View.OnClickListener {
    public final PageClipController owner;

    public RecordClickListener(PageClipController controller) {
        this.owner = controller;
    }

    @Override
    public void onClick(View v) {
        // A false result from onPreResumeRec drops the click.
        if (this.owner.panel.eventListener.onPreResumeRec()) {
            OnActionPanelListener eventListener = this.owner.panel.eventListener;
            if (this.owner.panel.isRecording) {
                eventListener.onResumeRec();
            } else {
                eventListener.onPageRecordClick(v);
            }
        }
    }
}
