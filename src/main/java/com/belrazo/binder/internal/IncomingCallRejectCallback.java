/*
 * Receives the result of rejecting an incoming call for an IncomingCallPresenterImpl. Success is
 * only logged, while an error is logged and then dismisses the presenter's view if one is still
 * attached.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.call.uc.IncomingCallPresenterImpl;
import com.belrazo.binder.ui.call.uc.IncomingCallView;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

public final class IncomingCallRejectCallback implements ApiCallback {
    public final IncomingCallPresenterImpl presenter;

    public IncomingCallRejectCallback(IncomingCallPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted(Object result) {
        Log.i("IncomingCallPresenterImpl", "rejectCall: completed");
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        Log.e("IncomingCallPresenterImpl", "rejectCall: errorCode={}, errorMsg", Integer.valueOf(errorCode), errorMsg);
        // The view is read into a local and checked, since the presenter may have no view by the
        // time the error arrives.
        IncomingCallView callView = presenter.view;
        if (callView != null) {
            callView.dismiss();
        }
    }
}
