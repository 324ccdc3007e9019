/*
 * Forwards the result of inviting members to the API callback held by the wrapped
 * InviteUsersCallback2. Success reports null. A failure is logged, converted to an SDK error code,
 * and given an SDK message looked up from that code.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class InviteMembersCallback3 implements Interactor.Callback<Void> {
    public final InviteUsersCallback2 inviteCallback;

    public InviteMembersCallback3(InviteUsersCallback2 inviteCallback) {
        this.inviteCallback = inviteCallback;
    }

    @Override
    public void onCompleted(Void data) {
        String TAG = "ChatDetailImpl";
        Log.i(TAG, "inviteWithUsers success");
        inviteCallback.callback.onCompleted(null);
    }

    @Override
    public void onError(int errorCode, String message) {
        String TAG = "ChatDetailImpl";
        Log.e(TAG, "inviteWithUsers: inviteMembers onError() called with: errorCode = {}, message = {}", errorCode, message);
        errorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        // The message comes from the already converted code and replaces the original one.
        message = ErrorCodeUtils.convertToSDKErrorMessage(errorCode);
        inviteCallback.callback.onError(errorCode, message);
    }
}
