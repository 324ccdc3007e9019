/*
 * Second step of removing a chat member: after the binder has loaded, it finds the member and asks
 * the binder interactor to remove it, with RemoveMemberCallback2 taking over. Each failure reaches
 * the caller as an SDK error code and message.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.sdk.chat.impl.ChatDetailImpl;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class RemoveMemberCallback3 implements ApiCallback {

    public final ApiCallback apiCallback;

    public final String uniqueId;

    public final String orgId;

    public final ChatDetailImpl chatDetail;

    public RemoveMemberCallback3(ChatDetailImpl chatDetailImpl, String uniqueId, String orgId, ApiCallback apiCallback) {
        this.chatDetail = chatDetailImpl;
        this.uniqueId = uniqueId;
        this.orgId = orgId;
        this.apiCallback = apiCallback;
    }

    @Override // com.belrazo.sdk.common.ApiCallback
    public final void onCompleted(Object result) {
        Log.i("ChatDetailImpl", "removeMember() load success.");
        // Both uniqueId and orgId must match; the first such member is removed and the method
        // returns, so later matches are not touched.
        for (BinderMember binderMember : this.chatDetail.binderInteractor.getBinder().getMembers()) {
            if (this.uniqueId.equals(binderMember.getUniqueId()) && this.orgId.equals(binderMember.getOrgId())) {
                this.chatDetail.binderInteractor.removeMember(binderMember, new RemoveMemberCallback2(this));
                return;
            }
        }
        // Reached only when no member matched; the caller gets error 7 with the SDK message for
        // that code.
        Log.e("ChatDetailImpl", "removeMember: Can't find the member with uniqueId = {} and orgId = {}", this.uniqueId, this.orgId);
        this.apiCallback.onError(7, ErrorCodeUtils.convertToSDKErrorMessage(7));
    }

    @Override // com.belrazo.sdk.common.ApiCallback
    public final void onError(int errorCode, String message) {
        Log.e("ChatDetailImpl", "removeMember: loadBinder onError() called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
        // The load error is converted to an SDK code first, and the message is derived from that
        // converted code, not from the original message.
        int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        this.apiCallback.onError(sdkErrorCode, ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode));
    }
}
