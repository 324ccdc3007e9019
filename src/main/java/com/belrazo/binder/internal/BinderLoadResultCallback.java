/*
 * Forwards the outcome of a BinderInteractor binder load to an SDK ApiCallback. A load failure
 * becomes onError, with the code converted through ErrorCodeUtils and the message derived from
 * that converted code. A success passes the interactor's current binder to onCompleted. All other
 * binder events are received and ignored, and a null callback turns both outcomes into no-ops.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;

import java.util.List;

public final class BinderLoadResultCallback implements BinderInteractor.OnBinderCallback {
    public final ApiCallback callback;
    public final BinderInteractor interactor;

    public BinderLoadResultCallback(ApiCallback callback, BinderInteractor interactor) {
        this.callback = callback;
        this.interactor = interactor;
    }

    @Override
    public final void onBinderDeleted() {
    }

    @Override
    public final void onBinderLoadError(int errorCode, String errorMsg) {
    }

    @Override
    public final void onBinderLoadFailed(int errorCode, String errorMsg) {
        if (this.callback != null) {
            int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
            // The message comes from the converted SDK code, so the errorMsg passed in is not
            // used.
            String sdkErrorMsg = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
            this.callback.onError(sdkErrorCode, sdkErrorMsg);
        }
    }

    @Override
    public final void onBinderLoadSuccess(boolean fromCache) {
        if (this.callback != null) {
            this.callback.onCompleted(this.interactor.getBinder());
        }
    }

    @Override
    public final void onBinderMemberTyping(BinderMember member, long timestamp) {
    }

    @Override
    public final void onBinderMembersCreated(List members) {
    }

    @Override
    public final void onBinderMembersDeleted(List members) {
    }

    @Override
    public final void onBinderMembersUpdated(List members) {
    }

    @Override
    public final void onBinderThumbnailUpdated() {
    }

    @Override
    public final void onBinderUpToDate() {
    }

    @Override
    public final void onBinderUpToDateFailed(int errorCode, String errorMsg) {
    }

    @Override
    public final void onBinderUpdated() {
    }

    @Override
    public final void onUserEnterBinder(BinderInteractor.ReadStatus status) {
    }
}
