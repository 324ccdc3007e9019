/*
 * Builds a PersonalRoomData from a successful response, copying board_id into binderId and
 * meet_session_key into meetKey, and delivers it to the callback; other code types go to onError
 * with the response's error code and description.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

public final class PersonalRoomResponseListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public PersonalRoomResponseListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String sId) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // The data is read without a null check on this path, so a SUCCESS response must carry
            // data here.
            JsonResponseData jsonResponseData = response.getDatas();
            String personalBinderId = jsonResponseData.stringValueWithKey("board_id");
            String personalMeetKey = jsonResponseData.stringValueWithKey("meet_session_key");
            // The object is built even when the callback is null.
            MyProfileInteractor.PersonalRoomData personalRoomData = new MyProfileInteractor.PersonalRoomData();
            personalRoomData.binderId = personalBinderId;
            personalRoomData.meetKey = personalMeetKey;
            if (callback != null) {
                callback.onCompleted(personalRoomData);
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }
}
