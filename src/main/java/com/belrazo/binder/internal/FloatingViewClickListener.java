/*
 * Handles the button that switches a meet screen to a floating window. Without a session
 * controller or its switch-to-floating listener, it just finishes the activity; otherwise it
 * notifies that listener and asks the MeetFloatManager singleton to float the current panel.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.meet.common.AbsMeetFragment;

public final class FloatingViewClickListener implements View.OnClickListener {
    public final AbsMeetFragment fragment;

    public FloatingViewClickListener(AbsMeetFragment absMeetFragment) {
        this.fragment = absMeetFragment;
    }

    @Override
    public final void onClick(View floating2Btn) {
        // A null controller and a null listener both lead to the plain finish.
        if (this.fragment.meetSessionController == null || this.fragment.meetSessionController.getSwitchToFloatingViewActionListener() == null) {
            this.fragment.getActivity().finish();
            return;
        }
        this.fragment.meetSessionController.getSwitchToFloatingViewActionListener().onAction(floating2Btn, null);
        // Runs after the listener is notified and passes the flipper's currently displayed child
        // index along with the activity.
        MeetFloatManager.getInstance().switchToFloating(this.fragment.panelFlipper.getDisplayedChild(), this.fragment.getActivity());
    }
}
