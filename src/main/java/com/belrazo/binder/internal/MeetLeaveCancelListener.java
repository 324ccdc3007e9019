/*
 * Handles the Cancel button of the reconnecting-session dialog. It posts a BooleanOptionItem with
 * code 263 on the EventBus registry. It then leaves the meet through the owner's LiveMeetManager
 * if a meet is still in progress, and otherwise only logs an error.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.util.Log;

public final class MeetLeaveCancelListener implements MXAlertDialog.OnAlertDialogListener {

    public final LiveMeetSessionListener owner;

    public MeetLeaveCancelListener(LiveMeetSessionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancelled() {
        Log.i("LiveMeetManager", "onSessionStartReconnecting: user click Cancel button");
        BooleanOptionItem event = new BooleanOptionItem(263);
        // The event is posted before the in-progress check, so it goes out even when no meet is
        // running.
        EventBus.registry.post(event);
        LiveMeetManager manager = this.owner.manager;
        if (LiveMeetManager.isMeetInProgress()) {
            Log.i("LiveMeetManager", "Leave meet begin");

            manager.sessionCore.quitSession(new LeaveMeetCallback3(manager, null));
        } else {
            Log.e("LiveMeetManager", "Leave meet failed, meet not in progress");
        }
    }
}
