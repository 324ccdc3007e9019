/*
 * Adapts an interactor callback to an SDK ApiCallback for a category name update. Success reports
 * null, and failures are logged and turned into SDK error codes.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class CategoryNameCallback implements Interactor.Callback {
    public final ApiCallback callback;

    public CategoryNameCallback(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public final void onCompleted(Object result) {
        Log.i("CategoryRepoImpl", "updateCategoryName() success.");
        this.callback.onCompleted(null);
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("CategoryRepoImpl", "updateCategoryName() failed with errorCode = {}, errorMessage = {}", Integer.valueOf(errorCode), message);
        // The interactor's own message is only logged; the caller gets the standard message for
        // the converted code.
        int convertToSDKErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        this.callback.onError(convertToSDKErrorCode, ErrorCodeUtils.convertToSDKErrorMessage(convertToSDKErrorCode));
    }
}
