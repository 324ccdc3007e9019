/*
 * Handles the reply to joining a meet. On success it starts ringing for the returned binder,
 * unless that meet has already ended. On failure it logs the code and message and shows a short
 * join-failed toast through the application context.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.util.Log;

public final class JoinMeetCallback2 implements Interactor.Callback {
    @Override
    public void onCompleted(Object result) {
        UserBinder userBinder = (UserBinder) result;
        Log.i("MXNotificationHandler", "joinMeet(), onCompleted");
        // The ring is started only for a meet that is still running.
        if (!userBinder.isMeetEnded()) {
            RingCallManager.getInstance().startRing(userBinder);
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("MXNotificationHandler", "joinMeet(), errorCode={}, message={}", errorCode, message);
        UIDevice.showShortToast(ApplicationDelegate.getContext(), R.string.Join_Failed);
    }
}
