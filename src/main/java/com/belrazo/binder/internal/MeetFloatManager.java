/*
 * Process-wide manager for the floating meet indicator shown over other apps. switchToFloating
 * checks that a meet is running, that its full UI is not shown and that overlay permission is
 * granted. It then stores the navigation target, shows the indicator through show() and plays an
 * exit animation picked by the stored orientation. switchToFullScreen records the indicator's
 * orientation, routes back to the SDK listener, audio call, PBX call or meet screen, and then
 * removeViews() drops the view. The four fields are the state these calls share.
 */
package com.belrazo.binder.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.call.mxaudio.MXAudioCallManager;
import com.belrazo.binder.ui.call.uc.PBXCallManager;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.floating.MeetFloatViewImpl;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.meet.impl.MeetSessionControllerImpl;
import com.belrazo.util.Log;

public final class MeetFloatManager {

    /**
     * True from a show() that passes its checks until switchToFullScreen or removeViews clears it.
     */
    public boolean floating;
    /**
     * Inflated lazily by show() and set to null by removeViews, so each float after a removal gets
     * a fresh view.
     */
    public MeetFloatViewImpl floatView;
    public static MeetFloatManager instance;
    /**
     * Captured from the view when returning to full screen and read by the next switchToFloating
     * to choose the exit animation; it is 0 when no view existed.
     */
    public int orientation = 0;
    /**
     * Passed unchanged to the Navigator call that leads back.
     */
    public int navigationTarget;

    /**
     * Lazily creates the one shared manager; the inner null check stops a second caller that
     * waited on the lock from creating another.
     */
    public static MeetFloatManager getInstance() {
        if (instance == null) {
            synchronized (MeetFloatManager.class) {
                if (instance == null) {
                    instance = new MeetFloatManager();
                }
            }
        }
        return instance;
    }

    /**
     * Detaches the page and avatar views from the page container and drops floatView, so the next
     * show inflates a new one; floating is cleared even when no view exists.
     */
    public void removeViews() {
        Log.d("t70", "removeViews()");
        floating = false;
        if (floatView != null) {
            floatView.setVisibility(View.GONE);
            ViewGroup container = floatView.pageContainer;
            if (container != null) {
                // The page and avatar views are detached from their container and their references
                // cleared before the view itself is dropped.
                container.removeView(floatView.pageView);
            }
            floatView.pageView = null;
            container = floatView.pageContainer;
            if (container != null) {
                container.removeView(floatView.avatarView);
            }
            floatView.avatarView = null;
            // Video is switched off before the reference is released.
            floatView.showVideoView(false);
            floatView = null;
        }
    }

    public void show() {
        // Check "Draw over other apps" permission
        if (!AndroidUtils.isSystemAlertPermissionGranted(ApplicationDelegate.getContext())) {
            Log.w("t70", "switchToFloating(), no permission to perform SYSTEM_ALERT_WINDOW");
            return;
        }
        // Stops the indicator from showing while the full meet UI is on screen.
        if (LiveMeetManager.getInst().isMeetUIActive()) {
            Log.w("t70", "show: ignore, meet ui is active.");
            return;
        }
        Log.i("t70", "show");
        floating = true;
        // An existing view is reused; a new one is inflated with the application context and no
        // parent.
        if (floatView == null) {
            LayoutInflater inflater = LayoutInflater.from(ApplicationDelegate.getContext());
            floatView = (MeetFloatViewImpl) inflater.inflate(R.layout.layout_meet_indicator, null);
        }
        // The presenter is pointed at the current view and refreshed on every show, because the
        // view may have been newly inflated.
        MeetFloatingBriefPresenter presenter = floatView.floatHelper;
        if (presenter != null) {
            presenter.mView = floatView;
            presenter.updateBriefView();
        }
        floatView.setVisibility(View.VISIBLE);
    }

    public void switchToFullScreen() {
        Log.d("t70", "switchToFullScreen()");
        floating = false;
        if (floatView != null) {
            // Read before removeViews runs, since that sets floatView to null.
            orientation = floatView.getOrientation();
        } else {
            orientation = 0;
        }
        // When the user agent equals the fixed SDK string, the return is left to the listener
        // registered on the meet session controller. Otherwise an audio call wins over a PBX call,
        // and that wins over a meet.
        if ("Belrazo SDK".equals(ApplicationDelegate.getInstance().getBizServerFactory().getProvider().getUserAgent())) {
            MeetSessionControllerImpl meetController = (MeetSessionControllerImpl) MeetObjects.getMeetObject(ActionListenerManager.getInstance(), "MeetSessionController");
            if(meetController != null && (meetController.getSwitchToNormalViewActionListener() != null)) {
                meetController.getSwitchToNormalViewActionListener().onAction(floatView, null);
            }
        } else if (MXAudioCallManager.getInstance().getCallSession() != null) {
            Navigator.backToAudioCall(ApplicationDelegate.getContext(), navigationTarget, orientation);
        } else if (PBXCallManager.getInstance().getCallSession() != null) {
            Navigator.backToPBXCall(ApplicationDelegate.getContext(), navigationTarget, orientation);
        } else {
            Navigator.backToMeet(ApplicationDelegate.getContext(), navigationTarget, orientation);
        }
        // Runs last so floatView is still available to the listener and to the orientation read
        // above.
        removeViews();
    }

    public void switchToFloating(int target, FragmentActivity activity) {
        if(activity == null) {
            Log.w("t70", "switchToFloating(), <activity> cannot be null!");
            return;
        }
        // All three conditions must hold; a null activity was already rejected above.
        if (!LiveMeetManager.isMeetInProgress() || LiveMeetManager.getInst().isMeetUIActive() || !AndroidUtils.isSystemAlertPermissionGranted(activity)) {
            Log.i("t70", "switchToFloating: meet in-progress={}", LiveMeetManager.isMeetInProgress());
            Log.i("t70", "switchToFloating: meet ui active={}", LiveMeetManager.getInst().isMeetUIActive());
            Log.w("t70", "switchToFloating(), the meet is ended.");
            return;
        }
        Log.i("t70", "switchToFloating(), mFloatingOrientation={}", orientation);
        // Stored before show() so that a later switchToFullScreen navigates back to this target.
        navigationTarget = target;
        show();
        // Values 0 to 7 pick the exit animation, and any other value leaves the default
        // transition; for example, orientation 2 zooms out to the west. The enter animation is
        // always 0, meaning none.
        switch (orientation) {
            case 0:
                activity.overridePendingTransition(0, R.anim.zoom_out_to_north_east);
                break;
            case 1:
                activity.overridePendingTransition(0, R.anim.zoom_out_to_north_west);
                break;
            case 2:
                activity.overridePendingTransition(0, R.anim.zoom_out_to_west);
                break;
            case 3:
                activity.overridePendingTransition(0, R.anim.zoom_out_to_south_west);
                break;
            case 4:
                activity.overridePendingTransition(0, R.anim.zoom_out_to_south_east);
                break;
            case 5:
                activity.overridePendingTransition(0, R.anim.zoom_out_to_east);
                break;
            case 6:
                activity.overridePendingTransition(0, R.anim.zoom_in_from_south);
                break;
            case 7:
                activity.overridePendingTransition(0, R.anim.zoom_in_from_north);
                break;
            default:
                break;
        }
    }
}
