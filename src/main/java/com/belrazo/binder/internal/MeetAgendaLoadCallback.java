/*
 * Second step of updating a meet's agenda. Once the binder has loaded, the agenda is sent through
 * the user meets interactor, and the result goes to a MeetAgendaUpdateCallback built from this
 * object. A load failure is converted to an SDK error and reported to the caller's callback.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.sdk.meet.impl.MeetDetailImpl;
import com.belrazo.sdk.meet.impl.MeetImpl;
import com.belrazo.util.Log;

public final class MeetAgendaLoadCallback implements ApiCallback {
    public final String agenda;
    public final ApiCallback callback;
    public final MeetDetailImpl meetDetail;

    public MeetAgendaLoadCallback(MeetDetailImpl meetDetailImpl, String agenda, ApiCallback apiCallback) {
        this.meetDetail = meetDetailImpl;
        this.agenda = agenda;
        this.callback = apiCallback;
    }

    @Override
    public final void onCompleted(Object object) {
        // The loaded binder is not used afterwards. The update targets the user binder of the meet
        // held by meetDetail.
        BinderObject binder = (BinderObject) object;
        Log.i("MeetDetailImpl", "updateMeetAgenda() loadBinder() success!");
        if (this.meetDetail.userMeetsInteractor != null) {
            // Only the agenda and the auto-recording flag read from binderInteractor carry values
            // here; the other arguments are passed as null or 0.
            this.meetDetail.userMeetsInteractor.updateMeet(((MeetImpl) this.meetDetail.meet).getUserBinder(), null, 0, 0, this.agenda, this.meetDetail.binderInteractor.isMeetAutoRecordingEnabled(), null, new MeetAgendaUpdateCallback(this));
        }
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.e("MeetDetailImpl", "updateMeetAgenda() loadBinder() failed, errorCode={}, message={}", Integer.valueOf(errorCode), errorMessage);
        // The message is derived from the converted code, so the original errorMessage appears
        // only in the log.
        int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        this.callback.onError(sdkErrorCode, ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode));
    }
}
