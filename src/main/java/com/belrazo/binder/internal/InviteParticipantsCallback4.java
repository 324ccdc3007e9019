/*
 * Once a preliminary step completes, invites a list of users to the live meet. It counts the
 * roster participants who have joined and rejects the invite with error 4 if they plus the new
 * users would exceed the session user cap. Otherwise it groups user ids by org id, keeps users
 * with an empty org id in a separate list, and passes both to the meet manager's invite with a
 * follow-on callback. Errors are converted to SDK codes before they are forwarded.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.meetsdk.Participant;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.sdk.common.model.User;
import com.belrazo.util.Log;

import app.text.StringChecks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class InviteParticipantsCallback4 implements Interactor.Callback {
    public final ApiCallback callback;
    public final LiveMeetManager meetManager;
    public final List participants;

    public InviteParticipantsCallback4(List participants, LiveMeetManager liveMeetManager, ApiCallback apiCallback) {
        this.participants = participants;
        this.meetManager = liveMeetManager;
        this.callback = apiCallback;
    }

    @Override
    public final void onCompleted(Object response) {
        Void response2 = (Void) response;
        // A limit of zero or less turns off the size check below.
        long userLimit = UserCapUtil.getSessionUserMaxValue();
        List<Participant> joinedUsers = new ArrayList();
        // Only SessionRoster participants in the JOINED state are counted; null entries, other
        // participant types and invited users who have not joined are skipped.
        for (Participant participant : this.meetManager.getAllParticipants()) {
            if (participant != null && (participant instanceof SessionRoster)) {
                if (((SessionRoster) participant).getInvitedState() == SessionRoster.InviteState.JOINED) {
                    joinedUsers.add(participant);
                }
            }
        }
        // For example, with a limit of 10 and 7 joined users, inviting 4 gives 11, which is over
        // 10 and fails, while inviting 3 gives exactly 10 and is allowed.
        if (userLimit > 0 && joinedUsers.size() + this.participants.size() > userLimit) {
            Log.e("MeetSessionImpl", "inviteParticipants: number of meet members exceeded.");
            if (this.callback != null) {
                // Code 4 goes straight to convertToSDKErrorMessage, without passing through
                // convertToSDKErrorCode first.
                this.callback.onError(4, ErrorCodeUtils.convertToSDKErrorMessage(4));
                return;
            }
            return;
        }
        Map<String, List<String>> orgUserIds = new HashMap();
        List<String> nonOrgUserIds = new ArrayList();
        // The cast assumes every entry in the participants list is a User.
        for (User iUser : (List<User>) this.participants) {
            // An org id already in the map gets the user id appended, an empty org id sends the id
            // to the non-org list, and any other org id starts a new list. For example, (A, org1),
            // (B, empty), (C, org1) give org1 mapped to [A, C] and a non-org list of [B].
            if (orgUserIds.keySet().contains(iUser.getOrgId())) {
                ((List) orgUserIds.get(iUser.getOrgId())).add(iUser.getUniqueId());
            } else if (StringChecks.isEmpty(iUser.getOrgId())) {
                nonOrgUserIds.add(iUser.getUniqueId());
            } else {
                List<String> userIdList = new ArrayList();
                userIdList.add(iUser.getUniqueId());
                orgUserIds.put(iUser.getOrgId(), userIdList);
            }
        }
        // The invite goes through LiveMeetManager.getInst(), not the meetManager field used for
        // the count, with null for the first three arguments and an empty string after the two id
        // collections.
        LiveMeetManager.getInst().invite(null, null, null, nonOrgUserIds, orgUserIds, "", new InviteParticipantsCallback3(this));
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("MeetSessionImpl", "inviteParticipants: onError() called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
        if (this.callback != null) {
            // The code is converted only when there is a callback to receive it.
            errorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
            this.callback.onError(errorCode, ErrorCodeUtils.convertToSDKErrorMessage(errorCode));
        }
    }
}
