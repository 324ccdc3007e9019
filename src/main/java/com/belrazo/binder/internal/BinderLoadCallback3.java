package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

import java.util.List;

/**
 * UserBinderUtils.loadBinder's binder callback: the caller's callback gets the interactor's binder
 * once it is up to date (once only), or the load's error as an SDK error, after which the interactor
 * is cleaned up. Other binder events are not its concern.
 */
public final class BinderLoadCallback3 implements BinderInteractor.OnBinderCallback {
    public final ApiCallback callback;
    public final BinderInteractor interactor;
    public boolean done;

    public BinderLoadCallback3(ApiCallback callback, BinderInteractor interactor) {
        this.callback = callback;
        this.interactor = interactor;
    }

    private void complete() {
        if (!done) {
            done = true;
            if (callback != null) {
                callback.onCompleted(interactor.getBinder());
            }
        }
    }

    private void fail(int errorCode, String message) {
        Log.e("UserBinderUtils", "loadBinder failed, errorCode={}, message={}", errorCode, message);
        interactor.cleanup();
        if (!done) {
            done = true;
            if (callback != null) {
                int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                callback.onError(sdkErrorCode, ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode));
            }
        }
    }

    @Override
    public void onBinderLoadSuccess(boolean upToDate) {
        if (upToDate) {
            complete();
        }
    }

    @Override
    public void onBinderUpToDate() {
        complete();
    }

    @Override
    public void onBinderLoadError(int errorCode, String message) {
        fail(errorCode, message);
    }

    @Override
    public void onBinderLoadFailed(int errorCode, String message) {
        fail(errorCode, message);
    }

    @Override
    public void onBinderUpToDateFailed(int errorCode, String message) {
        fail(errorCode, message);
    }

    @Override
    public void onBinderMembersCreated(List list) {
    }

    @Override
    public void onBinderMembersDeleted(List list) {
    }

    @Override
    public void onBinderMembersUpdated(List list) {
    }

    @Override
    public void onBinderUpdated() {
    }

    @Override
    public void onBinderDeleted() {
    }

    @Override
    public void onBinderThumbnailUpdated() {
    }

    @Override
    public void onBinderMemberTyping(BinderMember member, long time) {
    }

    @Override
    public void onUserEnterBinder(BinderInteractor.ReadStatus readStatus) {
    }
}
