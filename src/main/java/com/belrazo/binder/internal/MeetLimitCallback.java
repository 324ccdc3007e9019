/*
 * Ends the progress indicator after a meet call and, on failure, logs the session error and passes
 * its code to the meet limit check.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

public final class MeetLimitCallback implements ApiCallback<Void> {

    public final MeetInviteCallback2 owner;
    public MeetLimitCallback(final MeetInviteCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompleted(Void aVoid) {
        // The view is reached through the owner's presenter and may be gone by the time the call
        // returns, hence the null check.
        if (owner.presenter.view != null) {
            owner.presenter.view.hideProgress();
        }
    }

    @Override
    public final void onFailed(SessionError sessionError) {
        if (owner.presenter.view != null) {
            owner.presenter.view.hideProgress();
        }
        Log.e("o90", "onError called with: errorCode = {}, message = {}", sessionError.getErrorCode(), sessionError.getErrorMessage());
        // Runs whether or not a view is attached, since the check takes only the error code.
        UserCapUtil.checkMeetLimitationErrorCode(sessionError.getErrorCode());
    }

}
