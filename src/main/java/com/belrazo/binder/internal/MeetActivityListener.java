/*
 * Keeps the meet floating view in step with activity and app lifecycle changes. Activity changes
 * re-show the view, or remove it on whitelisted activities. App state changes remove it in the
 * background and show it in the foreground. Both callbacks do nothing when no meet is in progress
 * or the meet is a personal room without a host.
 */
package com.belrazo.binder.internal;

import android.app.Activity;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetsdk.internal.MxActivityMonitor;
import com.belrazo.util.Log;

import java.util.ArrayList;

public final class MeetActivityListener implements MxActivityMonitor.OnActivityChangeListener {
    public final LiveMeetManager meetManager;

    public MeetActivityListener(LiveMeetManager manager) {
        super();
        this.meetManager = manager;
    }

    @Override
    public void onActivityChanged(boolean isBackground, Activity activity) {
        // Runs only for a foreground activity while a meet is in progress and the meet is not a
        // personal room without a host.
        if(!isBackground && activity != null && LiveMeetManager.isMeetInProgress() && 
                !this.meetManager.isPersonalRoomWithoutHost()) {
            // Whitelisted activities hide the floating view. Returning here stops show
            // from adding it back.
            if(LiveMeetManager.isWhiteListActivityToHideFloatView(activity)) {
                MeetFloatManager.getInstance().removeViews();
                return;
            }

            // The floating view comes back only if the float manager was already in floating mode;
            // otherwise switching activities leaves it hidden.
            if(MeetFloatManager.getInstance().floating) {
                MeetFloatManager.getInstance().show();
            }
        }
    }

    @Override
    public void onAppStateChanged(boolean isBackground, Activity activity) {
        ArrayList list = LiveMeetManager.ignoreViewNames;
        Log.d("LiveMeetManager", "onAppStateChanged isBackground=" + isBackground);
        // With no meet in progress, only a warning is logged and the floating view is left as it
        // is.
        if(!LiveMeetManager.isMeetInProgress()) {
            Log.w("LiveMeetManager", "onAppStateChanged there isn\'t Meet in progress");
        }
        else if(!this.meetManager.isPersonalRoomWithoutHost()) {
            // Going to the background always removes the floating views.
            if(isBackground) {
                MeetFloatManager.getInstance().removeViews();
                return;
            }

            // In the foreground the view is shown unless the current activity is whitelisted. In
            // that case nothing is shown and nothing is removed here.
            if(!LiveMeetManager.isWhiteListActivityToHideFloatView(activity)) {
                MeetFloatManager.getInstance().show();
                return;
            }
        }
    }
}
