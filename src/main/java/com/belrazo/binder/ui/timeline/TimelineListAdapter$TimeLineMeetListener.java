/*
 * Callbacks for starting, joining or returning to a meet for a binder, and for showing the
 * meet-in-progress alert.
 */
package com.belrazo.binder.ui.timeline;

import com.belrazo.binder.model.entity.UserBinder;

public interface TimelineListAdapter$TimeLineMeetListener {
    void onJoinMeet(UserBinder userBinder);

    void onReturnMeet(UserBinder userBinder);

    void onStartMeet(UserBinder userBinder);

    void showMeetInProgressAlert(boolean z);
}
