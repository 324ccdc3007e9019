/*
 * Connects live sharing events to a meet fragment. Any annotation start or tool selection hides
 * the fragment's controls and sets its annotation flag. Ending an annotation shows the controls
 * again and clears the flag. The current page is read from whatever sharing page fragment sits in
 * the pager holder, and a snap click saves that page.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.ui.meet.AbsLiveSharingFragment;
import com.belrazo.binder.ui.meet.common.AbsMeetFragment;
import com.belrazo.binder.ui.util.FragmentUtil;
import com.belrazo.meetsdk.share.SharingPageFragment;
import com.belrazo.util.Log;

public final class LiveSharingEventListener implements AbsLiveSharingFragment.OnLiveSharingEventListener {
    public final AbsMeetFragment fragment;
    public final androidx.fragment.app.FragmentManager fragmentManager;

    public LiveSharingEventListener(AbsMeetFragment absMeetFragment, androidx.fragment.app.FragmentManager fragmentManager) {
        this.fragment = absMeetFragment;
        this.fragmentManager = fragmentManager;
    }

    @Override // com.belrazo.binder.ui.meet.AbsLiveSharingFragment.OnLiveSharingEventListener
    public final BinderPage getCurrentPage() {
        // Returns null when the pager holder has no fragment. The cast assumes that any fragment
        // found there is a sharing page fragment.
        SharingPageFragment sharingPageFragment = (SharingPageFragment) FragmentUtil.findFragmentById(this.fragmentManager, R.id.fl_pager_holder);
        if (sharingPageFragment != null) {
            return sharingPageFragment.getSharingPage();
        }
        return null;
    }

    @Override // com.belrazo.binder.ui.meet.AbsLiveSharingFragment.OnLiveSharingEventListener
    public final void onAnnotationEnded() {
        this.fragment.setControlsVisible(true);
        this.fragment.annotationInProgress = false;
    }

    @Override // com.belrazo.binder.ui.meet.AbsLiveSharingFragment.OnLiveSharingEventListener
    public final void onAnnotationStarted() {
        this.fragment.setControlsVisible(false);
        // Controls are hidden before the flag is set, and onAnnotationEnded reverses both in the
        // same order.
        this.fragment.annotationInProgress = true;
    }

    @Override // com.belrazo.binder.ui.meet.AbsLiveSharingFragment.OnLiveSharingEventListener
    public final void onAnnotationToolSelected() {
        // Has the same effect as onAnnotationStarted.
        this.fragment.setControlsVisible(false);
        this.fragment.annotationInProgress = true;
    }

    @Override // com.belrazo.binder.ui.meet.AbsLiveSharingFragment.OnLiveSharingEventListener
    public final void onSnapClick() {
        Log.d("AbsMeetFragment", "onSnapClick");
        this.fragment.saveCurrentPage();
    }
}
