/*
 * Forwards the outcome of a meet-agenda update to the callback held by its MeetAgendaLoadCallback.
 * Success wraps the returned UserBinder in a MeetImpl; failure converts the internal error code to
 * an SDK code and message before forwarding.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.sdk.meet.impl.MeetImpl;
import com.belrazo.util.Log;

public final class MeetAgendaUpdateCallback implements Interactor.Callback {
    public final MeetAgendaLoadCallback detail;

    public MeetAgendaUpdateCallback(MeetAgendaLoadCallback detail) {
        this.detail = detail;
    }

    @Override
    public void onCompleted(Object result) {
        // The cast assumes the interactor delivers a UserBinder; any other result type throws
        // ClassCastException here.
        UserBinder userBinder = (UserBinder) result;
        Log.i("MeetDetailImpl", "updateMeetAgenda() success!");
        MeetImpl meet = new MeetImpl(userBinder);
        this.detail.callback.onCompleted(meet);
    }

    @Override
    public void onError(int errorCode, String strErrorMsg) {
        Log.e("MeetDetailImpl", "updateMeetAgenda() failed with errorCode = {}, error message = {}", errorCode, strErrorMsg);
        int sdkError = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        // The forwarded message comes from the converted code, so strErrorMsg only reaches the
        // log.
        String sdkErrorMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkError);
        this.detail.callback.onError(sdkError, sdkErrorMessage);
    }
}
