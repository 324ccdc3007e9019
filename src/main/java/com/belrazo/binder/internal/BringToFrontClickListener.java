/*
 * Click handler that brings the element selected in the live meet's annotation tools to the front,
 * but only while the meet fragment has a sharing fragment open.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.common.AbsMeetFragment;
import com.belrazo.meetsdk.fileshare.MxAnnotationToolProvider;

public final class BringToFrontClickListener implements View.OnClickListener {
    public final AbsMeetFragment fragment;

    public BringToFrontClickListener(AbsMeetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Without a sharing fragment the click does nothing. The tool provider is cast to
        // MxAnnotationToolProvider, so any other provider type throws ClassCastException here.
        if(this.fragment.sharingFragment != null) {
            ((MxAnnotationToolProvider)LiveMeetManager.getInst().getFilePresentingProvider
                    ().getToolProvider()).bringSelectedElementToFront();
        }
    }
}
