/*
 * Enforces the meet size cap, then invites participants once the interactor call it was passed to
 * succeeds. onCompleted adds every roster entry already JOINED to the new participants and
 * compares the total with UserCapUtil.getSessionUserMaxValue. Under the cap it sends the invite
 * through the LiveMeetManager singleton, keyed by org id, with InviteParticipantsCallback wrapping
 * this object; over the cap it reports error 4 to the ApiCallback. Interactor errors are converted
 * to SDK codes before forwarding.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.meetsdk.Participant;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

import java.util.HashMap;
import java.util.List;

public final class InviteParticipantsCallback2 implements Interactor.Callback {
    public final ApiCallback callback;
    public final LiveMeetManager meetManager;
    public final String orgId;
    public final List participants;

    public InviteParticipantsCallback2(List participants, LiveMeetManager liveMeetManager, ApiCallback apiCallback, String orgId) {
        this.participants = participants;
        this.meetManager = liveMeetManager;
        this.callback = apiCallback;
        this.orgId = orgId;
    }

    @Override
    public void onCompleted(Object result) {
        long sessionUserMaxValue = UserCapUtil.getSessionUserMaxValue();
        int size = this.participants.size();
        // Only SessionRoster participants whose invite state is JOINED add to the count; nulls and
        // other participant types are skipped.
        for (Participant participant : this.meetManager.getAllParticipants()) {
            if (participant != null && (participant instanceof SessionRoster)) {
                SessionRoster sessionRoster = (SessionRoster) participant;
                if (sessionRoster.getInvitedState() == SessionRoster.InviteState.JOINED) {
                    size++;
                }
            }
        }
        // A cap of zero or less means no limit. Example: with a cap of 10 and 3 new participants,
        // 7 joined gives 10 and proceeds, while 8 joined gives 11 and fails.
        if (sessionUserMaxValue <= 0 || ((long) size) <= sessionUserMaxValue) {
            HashMap invitees = new HashMap();
            // An empty orgId falls back to the org id of the current user's roster; the result
            // parameter is reused to hold the map key.
            if (TextUtils.isEmpty(this.orgId)) {
                result = this.meetManager.getMyRoster().getOrgId();
            } else {
                result = this.orgId;
            }
            invitees.put(result, this.participants);
            // The invite goes through the singleton instance, not the meetManager field used for
            // counting.
            LiveMeetManager.getInst().invite(null, null, null, null, invitees, "", new InviteParticipantsCallback(this));
            return;
        }
        Log.e("MeetSessionImpl", "inviteParticipants: number of meet members exceeded.");
        // With a null callback, the over-cap case is only logged.
        if (this.callback != null) {
            String message = ErrorCodeUtils.convertToSDKErrorMessage(4);
            this.callback.onError(4, message);
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("MeetSessionImpl", "inviteParticipants: onError() called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
        if (this.callback != null) {
            errorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
            this.callback.onError(errorCode, ErrorCodeUtils.convertToSDKErrorMessage(errorCode));
        }
    }
}
