/*
 * Relays the result of rejecting a call. Success is only logged, while an error is forwarded
 * unchanged to the incoming-call reject callback, which therefore hears only about failures.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class RejectCallCallback implements Interactor.Callback {
    public final IncomingCallRejectCallback callback;

    public RejectCallCallback(IncomingCallRejectCallback incomingcallrejectcallback) {
        callback = incomingcallrejectcallback;
    }

    @Override
    public final void onCompleted(Object result) {
        result = (Void)result;
        Log.i("IncomingCallPresenterImpl", "rejectCall: completed");
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        callback.onError(errorCode, errorMessage);
    }
}
