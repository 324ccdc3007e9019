/*
 * Reports the result of a meet update: on success the UserBinder given at construction is passed
 * back to onCompleted, and on failure the reply's error code and description go to onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.util.Log;

public final class MeetUpdateListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public final UserBinder userBinder;

    public MeetUpdateListener(UserBinder entity, Interactor.Callback callback) {
        this.callback = callback;
        // The entity is returned as the caller supplied it; nothing from the reply is written into
        // it.
        this.userBinder = entity;
    }

    @Override // com.belrazo.isdk.MxBinderSdk.OnResponseListener
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        Log.i("UserMeetsInteractorImpl", "updateMeet(), response={}", jsonResponse);
        // A null callback drops the result in both branches.
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            Interactor.Callback callback = this.callback;
            if (callback != null) {
                callback.onCompleted(this.userBinder);
                return;
            }
            return;
        }
        Interactor.Callback callback2 = this.callback;
        if (callback2 != null) {
            callback2.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
        }
    }
}
