package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.pageview.OnActionPanelListener;

public final class RecordClickListener implements View.OnClickListener {
    public final FadeAnimationHost owner;

    public RecordClickListener(FadeAnimationHost fadeAnimationHost) {
        this.owner = fadeAnimationHost;
    }

    @Override
    public void onClick(View v) {
        // onPreResumeRec decides whether the click goes through. When it returns false nothing
        // happens.
        if (this.owner.actionPanel.eventListener.onPreResumeRec()) {
            OnActionPanelListener eventListener = this.owner.actionPanel.eventListener;
            // While recording, a click resumes recording; otherwise it reports a record click on
            // the page.
            if (this.owner.actionPanel.isRecording) {
                eventListener.onResumeRec();
            } else {
                eventListener.onPageRecordClick(v);
            }
        }
    }
}
