/*
 * Adapts an interactor result for the SDK. A collection of user contacts becomes a list of
 * UserImpl handed to the SDK callback, and internal error codes are mapped to SDK codes.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserContact;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Collection;

public final class UserListCallback implements Interactor.Callback {
    public final ApiCallback callback;

    public UserListCallback(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onCompleted(Object result) {
        // The result must be a Collection of UserContact; any other element type fails with a
        // ClassCastException in the loop.
        Collection collection = (Collection) result;
        Log.i("UserRepoImpl", "getUserList: onCompleted with User size = {}", Integer.valueOf(collection.size()));
        ArrayList users = new ArrayList<>();
        for (UserContact contact : (Collection<UserContact>) collection) {
            users.add(new UserImpl(contact));
        }
        this.callback.onCompleted(users);
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onError(int errorCode, String errorMessage) {
        Log.e("UserRepoImpl", "getUserList: onError() called with: errCode = {}, errMsg = {}", Integer.valueOf(errorCode), errorMessage);
        // The SDK message is derived from the converted code, and the original message is only
        // logged.
        int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        this.callback.onError(sdkErrorCode, ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode));
    }
}
