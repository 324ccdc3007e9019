/*
 * Passes each SDK response, unchanged, together with the stored callback, to the interactor's
 * handleCallLogsResponse. This class adds no checks of its own and ignores the request id.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

/**
 * IUserCallLogs Response Listener.
 */
public final class UserCallLogsResponseListener implements MxBinderSdk.OnResponseListener {
    public final UserCallLogsInteractorImpl interactor;
    public final Interactor.Callback callback;

    public UserCallLogsResponseListener(UserCallLogsInteractorImpl interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public void onResponse(JsonResponse response, String reqId) {
        interactor.handleCallLogsResponse(response, callback);
    }
}
