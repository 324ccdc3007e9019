/*
 * Click handler that, only while the given meet fragment has a sharing fragment, casts the live
 * meet manager's file-presenting tool provider to MxAnnotationToolProvider and asks it to edit the
 * selected element.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.common.AbsMeetFragment;
import com.belrazo.meetsdk.fileshare.MxAnnotationToolProvider;

public final class AnnotationEditClickListener implements View.OnClickListener {
    public final AbsMeetFragment fragment;

    public AnnotationEditClickListener(AbsMeetFragment absMeetFragment) {
        this.fragment = absMeetFragment;
    }

    @Override
    public final void onClick(View v) {
        if (this.fragment.sharingFragment != null) {
            ((MxAnnotationToolProvider) LiveMeetManager.getInst().getFilePresentingProvider().getToolProvider())
                    .editSelectedElement();
        }
    }
}
