/*
 * Handles a selection in the meet menu dialog by comparing the clicked id against the first two
 * entries of menuItemIds. The first entry leaves the meeting through the fragment's meetSession
 * when one exists, and the second shows the save-files-to-binder screen. Any other id, and a
 * cancel, does nothing.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetPresenterImpl;
import com.belrazo.binder.ui.meet.common.AbsMeetFragment;
import com.belrazo.binder.ui.util.MXAlertDialog;

import java.util.ArrayList;

final public class MeetMenuDialogListener implements MXAlertDialog.OnMenuDialogListener {
    public final AbsMeetFragment fragment;
    public final ArrayList menuItemIds;

    public MeetMenuDialogListener(AbsMeetFragment absMeetFragment, ArrayList menuItemIds) {
        this.fragment = absMeetFragment;
        this.menuItemIds = menuItemIds;
    }

    @Override
    public final void onCancelled() {
    }

    @Override
    public final void onItemClicked(int itemId) {
        if (itemId == ((Integer) this.menuItemIds.get(0)).intValue()) {
            LiveMeetPresenterImpl meetSession = this.fragment.meetSession;
            if (meetSession != null) {
                meetSession.leaveMeet();
            }
        } else if (itemId == ((Integer) this.menuItemIds.get(1)).intValue()) {
            this.fragment.showSaveFilesToBinder();
        }
    }
}
