/*
 * Final step of the member invitation: turns the internal invite result into a call on the
 * ApiCallback held by the owning InviteMembersCallback.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class InviteUsersCallback implements Interactor.Callback<Void> {
    public final InviteMembersCallback owner;

    public InviteUsersCallback(InviteMembersCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted(Void response) {
        Log.i("ChatDetailImpl", "inviteUsersWithOrgId success");
        owner.callback.onCompleted(null);
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("ChatDetailImpl", "inviteUsersWithOrgId: inviteMembers onError() called with: errorCode = {}, message = {}", errorCode, message);
        // The code is converted first and the message rebuilt from it; the incoming message is
        // only logged.
        errorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        message = ErrorCodeUtils.convertToSDKErrorMessage(errorCode);
        owner.callback.onError(errorCode, message);
    }
}
