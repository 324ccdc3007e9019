/*
 * Handles a click-up from the meet container: it forwards it to the meet fragment when present,
 * then may show or hide the action panel.
 */
package com.belrazo.binder.ui.meet;

import android.view.View;

public final class SharingClickListener implements LiveMeetFragmentContainer.onMotionEventListener {
    public final AbsLiveSharingFragment fragment;

    public SharingClickListener(AbsLiveSharingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClickUp() {
        if (fragment.meetFragment != null) {
            fragment.meetFragment.onClickUp();
        }

        // Toggle the action panel only while no annotation is in progress
        if (!fragment.annotationStarted) {
            View v = fragment.actionPanel;
            // VISIBLE becomes GONE; GONE or INVISIBLE becomes VISIBLE.
            v.setVisibility(v.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }
}
