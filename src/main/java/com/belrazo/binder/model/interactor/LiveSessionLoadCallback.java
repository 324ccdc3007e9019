/*
 * Joins the meet whether the preceding load step completes or fails, using the request, interactor
 * and callback held in params, then calls cleanup on the binder interactor. The two paths differ
 * only in the auto_recording data item: on completion it takes the value of
 * isMeetAutoRecordingEnabled, and on error it is set to false.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.Constants;
import com.belrazo.util.Log;

/**
 * Listener to notify meet object loaded or load error.
 */
public final class LiveSessionLoadCallback implements Interactor.Callback {
    public final SessionDiffCallback params;
    public final BinderInteractorImpl interactor;

    public LiveSessionLoadCallback(SessionDiffCallback params, BinderInteractorImpl interactor) {
        this.params = params;
        this.interactor = interactor;
    }

    @Override
    public void onCompleted(Object result) {
        Constants.BinderState state = (Constants.BinderState) result;
        Log.i("LiveSessionInteractorImpl", "load: completed");

        // The flag has to be added before joinMeet, because joinMeet is handed this same request
        // object.
        params.request.addDataItem("auto_recording", interactor.isMeetAutoRecordingEnabled());
        params.interactor.joinMeet(params.request, params.callback);
        interactor.cleanup();
    }

    @Override
    public void onError(int errCode, String description) {
        Log.e("LiveSessionInteractorImpl", "load: errorCode={}, message={}", Integer.valueOf(errCode), description);

        // Even on a load failure the join still happens, but auto recording is turned off.
        params.request.addDataItem("auto_recording", Boolean.FALSE);
        params.interactor.joinMeet(params.request, params.callback);
        interactor.cleanup();
    }
}
