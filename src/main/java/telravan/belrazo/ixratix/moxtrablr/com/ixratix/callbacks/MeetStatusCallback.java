/*
 * Watches meet status for the ring screen and closes it through dismissNotificationAndFinish once
 * ringing no longer applies: the meet ends, the user declines, or the signed-in user's own roster
 * entry enters the meet. The other events (a failed subscription, a roster entry leaving, a user
 * not joining) are only logged.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.interactor.MeetStatusInteractor;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.common.model.User;
import com.belrazo.util.Log;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPRingActivity;

public final class MeetStatusCallback implements MeetStatusInteractor.OnMeetStatusCallback {
    final private MEPRingActivity activity;
    public MeetStatusCallback(MEPRingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMeetEnded() {
        Log.i("MEPRingActivity", "onMeetEnded()");
        activity.dismissNotificationAndFinish();
    }

    @Override
    public final void onSubscribeMeetFailed(int code, String message) {
        // The logger's {} placeholders are filled in order from the array, first the code and then
        // the message.
        Log.e("MEPRingActivity", "onSubscribeMeetFailed(), code={}, message={}", new Object[]{code, message});
    }

    @Override
    public final void onUserDeclined() {
        Log.i("MEPRingActivity", "onUserDeclined()");
        activity.dismissNotificationAndFinish();
    }

    @Override
    public final void onUserNotJoin() {
        Log.i("MEPRingActivity", "onUserNotJoin()");
    }

    @Override
    public final void onUserRosterEnter(SessionRoster roster) {
        Log.i("MEPRingActivity", "onUserRosterEnter()");
        if (roster != null) {
            User me = ChatClient.getMyProfile();
            // Matching is by unique id. Other users entering change nothing, and a null profile
            // skips the check.
            if (me != null && TextUtils.equals(roster.getUniqueId(), me.getUniqueId())) {
                activity.dismissNotificationAndFinish();
            }

        }
    }

    @Override
    public final void onUserRosterLeft(SessionRoster roster) {
        Log.i("MEPRingActivity", "onUserRosterLeft()");
    }


}
