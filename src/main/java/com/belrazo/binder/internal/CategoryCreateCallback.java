/*
 * Adapts the interactor result of creating a user category to the public SDK callback. On success
 * the UserCategory is wrapped in a CategoryImpl. On failure the internal error code is converted
 * to an SDK code, and the message is rebuilt from that converted code.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserCategory;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.chat.impl.CategoryImpl;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class CategoryCreateCallback implements Interactor.Callback<UserCategory> {
    public final ApiCallback callback;

    public CategoryCreateCallback(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCompleted(UserCategory model) {
        String TAG = "CategoryRepoImpl";
        Log.i(TAG, "createCategory() success.");
        callback.onCompleted(new CategoryImpl(model));
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        String TAG = "CategoryRepoImpl";
        Log.e(TAG, "createCategory() failed with errorCode = {}, errorMessage = {}", errorCode, errorMessage);
        // The server message is discarded; the SDK message is looked up from the converted code,
        // so this conversion has to come first.
        errorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        errorMessage = ErrorCodeUtils.convertToSDKErrorMessage(errorCode);
        callback.onError(errorCode, errorMessage);
    }
}
