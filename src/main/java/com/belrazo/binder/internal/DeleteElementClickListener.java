/*
 * Deletes the selected annotation element on the shared file when the delete control is clicked
 * during a meeting.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.common.AbsMeetFragment;
import com.belrazo.meetsdk.fileshare.MxAnnotationToolProvider;

public final class DeleteElementClickListener implements View.OnClickListener {
    public final AbsMeetFragment fragment;

    public DeleteElementClickListener(AbsMeetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // A null sharingFragment makes the click do nothing; otherwise the tool provider is taken
        // from the live meeting singleton and cast to the annotation tool provider.
        if (this.fragment.sharingFragment != null) {
            ((MxAnnotationToolProvider)
                    LiveMeetManager.getInst().getFilePresentingProvider().getToolProvider())
                    .deleteSelectedElement();
        }
    }
}
