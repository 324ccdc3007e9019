/*
 * SDK callback for loading a meet from the notification activity. An error finishes that activity,
 * while a successful load casts the result to Meet and does not finish the activity.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.meet.model.Meet;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPNotificationActivity;

/**
 * Meet Load Callback
 */
public final class MeetLoadCallback implements ApiCallback {
    public final MEPNotificationActivity activity;

    public MeetLoadCallback(MEPNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompleted(final Object data) {
        Meet meet = (Meet) data;
    }

    @Override
    public final void onError(final int errorCode, final String errorMsg) {
        this.activity.finish();
    }
}
