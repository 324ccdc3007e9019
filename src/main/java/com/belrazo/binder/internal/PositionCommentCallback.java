/*
 * Logs how a position comment request turned out: the returned comment at info level on success,
 * the error code and message at error level on failure. It changes no state.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class PositionCommentCallback implements Interactor.Callback<BinderPositionComment> {

    @Override
    public void onCompleted(BinderPositionComment response) {
        Log.i("il0", "onCompleted() called with: response = {}", response);
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        Log.e("il0", "onError() called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), errorMessage);
    }
}
