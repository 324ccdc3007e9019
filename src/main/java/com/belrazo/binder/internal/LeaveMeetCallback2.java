/*
 * Leaves the meet through the live meet presenter once the interactor reports completion. An error
 * only logs its code and message, so the meet is not left.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.meet.LiveMeetPresenterImpl;
import com.belrazo.util.Log;

public final class LeaveMeetCallback2 implements Interactor.Callback {
    public final LiveMeetPresenterImpl meetView;

    public LeaveMeetCallback2(LiveMeetPresenterImpl liveMeetPresenterImpl) {
        this.meetView = liveMeetPresenterImpl;
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onCompleted(Object result) {
        this.meetView.leaveMeet();
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onError(int errorCode, String message) {
        Log.e("o", "copyPages errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
    }
}
