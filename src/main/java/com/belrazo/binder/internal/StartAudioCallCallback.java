/*
 * Receives the result of a user lookup and then starts an audio call through LiveMeetManager on
 * the stored session key. A call is started whether the lookup returns a user, returns null or
 * fails; a missing user is replaced by a placeholder built from the stored user ID and name. The
 * outcome goes to the supplied callback, wrapped in AudioCallStartCallback2.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.MockUserObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.call.CallModel;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.StringUtils;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.UserBinderUtils;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.meet.impl.MeetRepoImpl;
import com.belrazo.util.Log;

public final class StartAudioCallCallback implements ApiCallback<User> {
    public final String sessionKey;
    public final String userId;
    public final String userName;
    public final String binderId;
    public final ApiCallback callback;

    public StartAudioCallCallback(MeetRepoImpl meetRepo, String userId, String userName, String sessionKey, String binderId, ApiCallback callback) {
        this.userId = userId;
        this.userName = userName;
        this.sessionKey = sessionKey;
        this.binderId = binderId;
        this.callback = callback;
     }

    @Override
    public void onCompleted(User object) {
        User toUser = object;

        // A null result falls back to a MockUserObject, so the call always has a peer.
        if (toUser == null) {
            MockUserObject mockObject = new MockUserObject(userId, userName);
            toUser = new UserImpl(mockObject);
        }

        LiveMeetManager.getInst().startAudioCall(sessionKey, toUser, createCallConfig(), new AudioCallStartCallback2(callback));
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // The error is logged and the call still goes ahead with the placeholder peer.
        Log.e("MeetRepoImpl", "startMeetWithTopic: errorCode={}, errorMsg={}", errorCode, errorMsg);
        MockUserObject mockObject = new MockUserObject(userId, userName);
        LiveMeetManager.getInst().startAudioCall(sessionKey, new UserImpl(mockObject), createCallConfig(), new AudioCallStartCallback2(callback));
    }

    /**
     * Returns null unless binderId is non-empty and resolves to a UserBinder, in which case the
     * config carries that binder as originalBinder.
     */
    private CallModel.CallConfig createCallConfig() {
        CallModel.CallConfig config = null;

        if (!StringUtils.isEmpty(this.binderId)) {
            UserBinder originalBinder = UserBinderUtils.getUserBinder(binderId);

            if (originalBinder != null) {
                config = new CallModel.CallConfig();
                config.originalBinder = originalBinder;
            }
        }

        return config;
    }
}
