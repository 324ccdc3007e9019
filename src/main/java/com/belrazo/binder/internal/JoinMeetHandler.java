/*
 * Joins a live meet once the user is online by polling the SDK user state through delayed messages
 * on the shared notification handler. The retry count lives in
 * MXNotificationHandler.pendingMeetRetries, so every join request routed through that handler
 * shares it.
 */
package com.belrazo.binder.internal;

import android.os.Handler;
import android.os.Message;

import com.belrazo.binder.R;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.notification.MXNotificationHandler;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.util.Log;

public final class JoinMeetHandler extends Handler {

    @Override
    public final void handleMessage(final Message msg) {
        // Only what == 1 is handled, and msg.obj must then hold the meet session key as a String.
        switch (msg.what) {
            case 1: {
                MxBinderSdk sdk = SdkFactory.getBinderSdk();
                if (sdk.getUserState() == MxBinderSdk.UserState.ONLINE) {
                    // Once the user is online, the retry count is reset and queued retries are
                    // removed so the join runs once.
                    MXNotificationHandler.pendingMeetRetries = 0;
                    MXNotificationHandler.handler.removeMessages(1);
                    final String sessionKey = (String) msg.obj;
                    Log.w("MXNotificationHandler", "joinMeet session_key=" + sessionKey);
                    LiveMeetManager.getInst().retrieveMeetBinder(sessionKey, true, new JoinMeetCallback2());
                } else {
                    // try again after 3 seconds
                    if (++MXNotificationHandler.pendingMeetRetries <= 10) {
                        // A copy is sent because the handled message is recycled after dispatch.
                        // With at most 10 retries 3000 ms apart, the user has about 30 seconds to
                        // come online before the failure toast.
                        Message msg1 = Message.obtain(msg);
                        MXNotificationHandler.handler.sendMessageDelayed(msg1, 3000L);
                    } else {
                        UIDevice.showShortToast(ApplicationDelegate.getContext(), R.string.Join_Failed);
                    }
                }
            }
            break;
        }
        super.handleMessage(msg);
    }
}
