/*
 * Reads the reply to a single call-log request into a UserCallLog. On success it builds one whose
 * id comes from call_log_id and whose object id comes from the interactor's user, and passes it to
 * onCompleted. A failed code type calls onError with the response's error code and description.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.UserCallLog;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

/**
 * IUserCallLog Response Listener
 */
public final class UserCallLogResponseListener implements MxBinderSdk.OnResponseListener {
    public final UserCallLogsInteractorImpl interactor;
    public final Interactor.Callback callback;

    public UserCallLogResponseListener(UserCallLogsInteractorImpl interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public void onResponse(JsonResponse response, String reqId) {
        // A null response is logged and returns without calling the callback.
        if (response == null) {
            Log.w("UserCallLogsInteractorImpl", "onResponse: no response content!");
            return;
        }

        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            UserCallLog callLog = null;
            JsonResponseData datas = response.getDatas();
            // With no data block the call log stays null and onCompleted receives null.
            if (datas != null) {
                String id = datas.stringValueWithKey("call_log_id");
                callLog = new UserCallLog();
                callLog.setObjectId(interactor.user.getObjectId());
                callLog.setId(id);
            }

            // Success is reported only when a callback was given.
            if (callback != null) {
                callback.onCompleted(callLog);
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }
}
