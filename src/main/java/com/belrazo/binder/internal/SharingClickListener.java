package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.common.AbsMeetFragment;

public final class SharingClickListener implements View.OnClickListener {
    public final AbsMeetFragment fragment;

    public SharingClickListener(AbsMeetFragment absMeetFragment) {
        this.fragment = absMeetFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LiveMeetManager.postMeetLog("[UserAction]onClickSharing");
        // With a session and either file or screen sharing already running, the sharing menu
        // opens; otherwise the sharing button opens the share menu.
        if ((this.fragment.meetSession != null && LiveMeetManager.getInst().isFileSharingStarted()) || (this.fragment.meetSession != null && LiveMeetManager.getInst().isScreenSharingStarted())) {
            this.fragment.showSharingMenu();
        } else {
            AbsMeetFragment absMeetFragment = this.fragment;
            absMeetFragment.showShareMenu(absMeetFragment.sharingButton);
        }
    }
}
