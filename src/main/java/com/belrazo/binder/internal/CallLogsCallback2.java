/*
 * Hands the loaded call-log list to the presenter. On error it only logs the code and message and
 * leaves the presenter untouched.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.call.uc.logs.CallLogsPresenterImpl;
import com.belrazo.util.Log;

import java.util.List;

public final class CallLogsCallback2 implements Interactor.Callback {
    public final CallLogsPresenterImpl presenter;

    public CallLogsCallback2(CallLogsPresenterImpl callLogsPresenterImpl) {
        this.presenter = callLogsPresenterImpl;
    }

    @Override
    public final void onCompleted(Object object) {
        // The result is cast unchecked to a raw List, so a result of any other type throws
        // ClassCastException here.
        List list = (List) object;
        this.presenter.handleCallLogsResponse(list);
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("CallLogsPresenterImpl", "retrieveCallLogs: errorCode={}, message={}", Integer.valueOf(errorCode), message);
    }
}
