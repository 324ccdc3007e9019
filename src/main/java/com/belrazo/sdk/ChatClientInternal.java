/*
 * Performs a local unlink by clearing the audit log interactor, then leaving or ending any meet in
 * progress. It then sets ChatClient.loggingOut and starts a logout with notification. The caller
 * learns the result through LogoutCallback.
 */
package com.belrazo.sdk;

import com.belrazo.binder.model.interactor.AuditLogInteractorImpl;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.util.Log;


public class ChatClientInternal {
    private static final String TAG = "ChatClientInternal";

    public static void localUnlink(ApiCallback<Void> apiCallback) {
        Log.i(TAG, "localUnlink() called with: apiCallback = {}", apiCallback);
        final AuditLogInteractorImpl auditLogInteractor = AuditLogInteractorImpl.getInstance();
        auditLogInteractor.cleanup();
        // When a meet is running, logout waits until leaveOrEndMeet reports back. It proceeds on
        // failure exactly as on success, so a meet error never stops the unlink.
        if (LiveMeetManager.isMeetInProgress()) {
            Log.w(TAG, "cleanup: meet session is not null and end it now.");
            LiveMeetManager.getInst().leaveOrEndMeet(new com.belrazo.meetsdk.ApiCallback<Void>() {
                @Override
                public void onFailed(SessionError sessionError) {
                    ChatClient.loggingOut = true;
                    InteractorFactory.getInstance().makeMyProfileInteractor().logoutWithNotification(new LogoutCallback(apiCallback));
                }

                @Override
                public void onCompleted(Void aVoid) {
                    ChatClient.loggingOut = true;
                    InteractorFactory.getInstance().makeMyProfileInteractor().logoutWithNotification(new LogoutCallback(apiCallback));
                }
            });
        } else {
            // Without a meet, the logout request is issued at once.
            ChatClient.loggingOut = true;
            InteractorFactory.getInstance().makeMyProfileInteractor().logoutWithNotification(new LogoutCallback(apiCallback));
        }
    }

}
