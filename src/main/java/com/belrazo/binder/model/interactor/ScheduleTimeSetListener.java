/*
 * Logs each response at info level, then reports SUCCESS to the callback as onCompleted(null) and
 * any other code type as onError with the response's error code and description.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponse.ResponseCodeType;
import com.belrazo.util.Log;

public final class ScheduleTimeSetListener implements
        MxBinderSdk.OnResponseListener {
    /**
     * Optional; when it is null, a response is only logged.
     */
    public final Interactor.Callback callback;

    public ScheduleTimeSetListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JsonResponse response, String requestId) {
        // Logging happens before the code type is checked, so failures are recorded as well as
        // successes.
        Log.i("BinderInteractorImpl", "mute(), response={}",
                response);
        Interactor.Callback callback = this.callback;
        if (response.getCodeType() == ResponseCodeType.SUCCESS) {
            if (callback != null) {
                callback.onCompleted(null);
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }
}
