/*
 * Forwards the outcome of deleting a category to an SDK ApiCallback and logs either result;
 * success passes null, and a failure is mapped to an SDK code and its matching message.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class DeleteCategoryCallback implements Interactor.Callback<Void> {
    public final ApiCallback callback;

    public DeleteCategoryCallback(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public final void onCompleted(Void result) {
        Log.i("CategoryRepoImpl", "deleteCategory() success.");
        this.callback.onCompleted(null);
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("CategoryRepoImpl", "deleteCategory() failed with errorCode = {}, errorMessage = {}", Integer.valueOf(errorCode), message);
        // Reusing errorCode means the callback never sees the raw code; only the log line above
        // keeps it.
        errorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        this.callback.onError(errorCode, ErrorCodeUtils.convertToSDKErrorMessage(errorCode));
    }
}
