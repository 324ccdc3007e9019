/*
 * Handles choices from a meet action menu: id 106 stops the fragment's current sharing through its
 * meet session, while other ids and dismissal do nothing.
 */
package com.belrazo.binder.internal;

import android.widget.ImageButton;

import com.belrazo.binder.ui.meet.LiveMeetPresenterImpl;
import com.belrazo.binder.ui.meet.common.AbsMeetFragment;
import com.belrazo.util.Log;

public final class MeetActionDispatcher implements SelectionListener {
    public final AbsMeetFragment fragment;

    public MeetActionDispatcher(AbsMeetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int id) {
        ImageButton sharingButton = fragment.sharingButton;
        if (id == 106) {
            Log.d("AbsMeetFragment", "stopSharing()");
            LiveMeetPresenterImpl meetSession = fragment.meetSession;
            // With no meet session on the fragment, the stop request is skipped.
            if (meetSession != null) {
                meetSession.stopSharing(true);
            }
        }
    }

    @Override
    public void onDismiss() {

    }
}
