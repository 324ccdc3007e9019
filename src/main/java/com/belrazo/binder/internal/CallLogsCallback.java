/*
 * Passes call log results from an interactor to CallLogsPresenterImpl; errors are only logged, and
 * the presenter is not told of them.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserCallLog;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.call.uc.logs.CallLogsPresenterImpl;
import com.belrazo.util.Log;

import java.util.List;

public final class CallLogsCallback implements Interactor.Callback<List<UserCallLog>> {

    private final CallLogsPresenterImpl presenter;

    public CallLogsCallback(CallLogsPresenterImpl callLogsPresenter) {
        this.presenter = callLogsPresenter;
    }

    @Override
    public void onCompleted(List result) {
        this.presenter.handleCallLogsResponse(result);
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        Log.e("CallLogsPresenterImpl", "subscribeCallLogs: errorCode={}, message={}", errorCode, errorMessage);
    }
}
