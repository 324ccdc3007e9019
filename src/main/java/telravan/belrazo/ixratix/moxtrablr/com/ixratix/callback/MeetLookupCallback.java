/*
 * Handles the result of a meet lookup by id. A found UserBinder is wrapped in a MeetImpl, and its
 * scheduled start time opens the calendar view. The outcome then goes to an optional downstream
 * callback, either as Boolean true or as error code 0 with a fixed message.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callback;

import android.content.Context;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.meet.impl.MeetImpl;
import com.belrazo.util.Log;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPMyProfileInteractorImpl;

public final class MeetLookupCallback implements ApiCallback {
    public final Context context;
    public final ApiCallback callback;

    public MeetLookupCallback(ApiCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onCompleted(Object result) {
        // The cast runs before the null check, so a result that is not a UserBinder throws
        // ClassCastException. A null result is treated as not found.
        UserBinder binder = (UserBinder)result;
        Log.i("MEPNotificationHelper", "queryMeetByMeetId: completed");
        if(binder == null) {
            ApiCallback target = this.callback;
            if(target != null) {
                target.onError(0, "Can not find meet with MeetId.");
            }
        } else {
            MeetImpl meet = new MeetImpl(binder);
            Context ctx = this.context;
            // With no Context the calendar view is skipped, but the callback still receives
            // success.
            if(ctx != null) {
                (new MEPMyProfileInteractorImpl(ctx)).showCalendarView(meet.getScheduleStartTime());
            }

            ApiCallback target = this.callback;
            if(target != null) {
                target.onCompleted(Boolean.valueOf(true));
            }
        }

    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        // The incoming code and message are only logged. The downstream callback gets code 0 and
        // the same not-found text as a null result.
        Log.e("MEPNotificationHelper", "queryMeetByMeetId: errorCode={}, errorMsg={}", Integer.valueOf(errorCode), errorMessage);
        ApiCallback target = this.callback;
        if(target != null) {
            target.onError(0, "Can not find meet with MeetId.");
        }

    }
}
