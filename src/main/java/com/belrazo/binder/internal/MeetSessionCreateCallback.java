/*
 * Completes a request to create a meet session for a topic. When the session arrives and the
 * request's topic is non-empty, the topic becomes the single entry of the list given to
 * inviteParticipants, along with the request description. After that, the session is forwarded to
 * the request's callback. Errors are logged with the raw code and forwarded after conversion to
 * SDK codes.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.util.StringUtils;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.sdk.meet.model.MeetSession;
import com.belrazo.util.Log;

import java.util.ArrayList;

public final class MeetSessionCreateCallback implements ApiCallback {
    public final MeetStartTopicCallback meetRequest;

    public MeetSessionCreateCallback(MeetStartTopicCallback meetRequest) {
        this.meetRequest = meetRequest;
    }

    @Override
    public void onCompleted(Object result) {
        MeetSession session = (MeetSession) result;
        // Both conditions must hold; an empty topic or a null session skips the invite but still
        // reaches the callback.
        if (!StringUtils.isEmpty(meetRequest.topic) && session != null) {
            ArrayList<String> emails = new ArrayList<String>();
            emails.add(meetRequest.topic);
            session.inviteParticipants(meetRequest.description, emails, null);
        }

        // The session is forwarded even when it is null.
        if (meetRequest.callback != null) {
            meetRequest.callback.onCompleted(session);
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        Log.e("MeetRepoImpl", "startMeetWithTopic: makeMeetSession() failed with: errCode = {}, errMsg = {}", errorCode, errorMessage);
        if (meetRequest.callback != null) {
            // The message comes from the converted code, so the errorMessage received here is only
            // logged.
            int errCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
            String errMsg = ErrorCodeUtils.convertToSDKErrorMessage(errCode);
            meetRequest.callback.onError(errCode, errMsg);
        }
    }
}
