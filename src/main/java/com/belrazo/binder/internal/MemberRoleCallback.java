package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

/**
 * Passes the member role update result on to the callback held by MemberAccessUpdateCallback.
 */
public final class MemberRoleCallback implements Interactor.Callback {
    public final MemberAccessUpdateCallback owner;

    public MemberRoleCallback(MemberAccessUpdateCallback memberAccessUpdateCallback) {
        this.owner = memberAccessUpdateCallback;
    }

    @Override
    public final void onCompleted(Object object) {
        Log.i("ChatDetailImpl", "updateUserAccessType - onCompleted() called");
        // Success carries no payload, so null is passed on.
        this.owner.callback.onCompleted(null);
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("ChatDetailImpl",
                "updateUserAccessType() change member role - onError() called with: errorCode = {}, message = {}",
                Integer.valueOf(errorCode), message);
        // The message comes from the converted SDK code. The original message is logged but not
        // forwarded.
        int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        String sdkMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
        this.owner.callback.onError(sdkErrorCode, sdkMessage);
    }
}
