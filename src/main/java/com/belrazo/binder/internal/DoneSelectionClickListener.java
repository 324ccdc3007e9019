/*
 * Finishes the current annotation selection during a meet file share by telling the annotation
 * tool provider to complete the selected element.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.common.AbsMeetFragment;
import com.belrazo.meetsdk.fileshare.MxAnnotationToolProvider;

/** Implements {@link View.OnClickListener} to set the annotator to the done status. */
public final class DoneSelectionClickListener implements View.OnClickListener {

    public final AbsMeetFragment fragment;

    public DoneSelectionClickListener(AbsMeetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Only acts while the fragment has a sharing fragment; the tool provider comes from the
        // live meet manager's file presenting provider and is cast to the annotation type.
        if (fragment.sharingFragment != null) {
            MxAnnotationToolProvider annotationToolProvider =
                    (MxAnnotationToolProvider)
                            LiveMeetManager.getInst().getFilePresentingProvider().getToolProvider();
            annotationToolProvider.doneSelectedElement();
        }
    }
}
