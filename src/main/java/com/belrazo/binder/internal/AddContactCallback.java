package com.belrazo.binder.internal;

import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.binder.model.entity.UserContact;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.util.Log;

/**
 * Logs when a contact has been added and hands the new contact to the caller's callback as a user.
 * Failures reach the callback with the code and message given.
 */
public final class AddContactCallback implements Interactor.Callback {
    public final ApiCallback callback;

    public AddContactCallback(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onCompleted(Object data) {
        UserContact contact = (UserContact) data;
        Log.i("ae", "addContactWithUserId: completed");

        if (contact != null) {
            callback.onCompleted(new UserImpl(contact));
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("ae", "onError: errorCode={}, message={}", errorCode, message);
        callback.onError(errorCode, message);
    }
}
