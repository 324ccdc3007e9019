/*
 * Reacts to the result of inviting someone into a meeting session, for a participant presenter.
 * Completion shows the invite-success state on the owner's view when it is attached. A failure is
 * logged, and only error code 429 also shows that success state.
 */
package com.belrazo.binder.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

public final class InviteCallback implements ApiCallback {
    public final ParticipantPresenterImpl owner;

    public InviteCallback(ParticipantPresenterImpl participantPresenterImpl) {
        this.owner = participantPresenterImpl;
    }

    @Override
    public void onFailed(SessionError exception) {
        Log.e("am0", "invite(), errorCode={}, message={}", Integer.valueOf(exception.getErrorCode()), exception.getErrorMessage());
        // Code 429 gets the same display as a completed invite; any other failure is only logged.
        if (this.owner.view != null && exception.getErrorCode() == 429) {
            this.owner.view.showInviteSuccess();
        }
    }

    @Override
    public void onCompleted(Object response) {
        if (this.owner.view != null) {
            this.owner.view.showInviteSuccess();
        }
    }
}
