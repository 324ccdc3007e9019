/*
 * Resumes the signing flow of the pager's primary fragment from the sign stage stored in the
 * annotation data manager. Stage 1 starts field assignment, stage 2 starts signing with false and
 * stage 4 starts signing with true; any other stage does nothing.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.pageview.PagerFragmentImpl;

public final class RestoreSignStageRunnable implements Runnable {
    public final PagerFragmentImpl fragment;

    public RestoreSignStageRunnable(PagerFragmentImpl pagerfragmentimpl) {
        fragment = pagerfragmentimpl;
    }

    @Override
    public final void run() {
        if(AnnotationDataMgr.getInstance().getSignStage() == 1)
            fragment.getPrimaryFragment().startAssignFields();
        else
        if(AnnotationDataMgr.getInstance().getSignStage() == 2)
            fragment.getPrimaryFragment().startSign(false);
        else
        if(AnnotationDataMgr.getInstance().getSignStage() == 4)
            fragment.getPrimaryFragment().startSign(true);
    }
}
