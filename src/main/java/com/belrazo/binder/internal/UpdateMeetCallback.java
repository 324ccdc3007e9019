/*
 * Fire-and-forget callback for a meet update: success is ignored and failure is only logged, so no
 * caller learns the outcome.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class UpdateMeetCallback implements Interactor.Callback<UserBinder> {
    @Override
    public final void onCompleted(UserBinder binder) {

    }

    @Override
    public final void onError(int errCode, String errMsg) {
        Log.e("o90", "onError updateMeet: errorCode = {}, message = {}", errCode,
                errMsg);
    }
}
