/*
 * Wraps an optional caller callback around a meet file-share request. On success it hides progress
 * and tells the presenter's view that file sharing ended. On failure it logs the error and hides
 * progress. In both cases it then forwards the same outcome to the wrapped callback, if one was
 * given.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetPresenterImpl;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

public final class MeetFileShareCallback implements ApiCallback<Void> {
    public final LiveMeetPresenterImpl presenter;
    public final ApiCallback callback;

    public MeetFileShareCallback(LiveMeetPresenterImpl presenter, ApiCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onCompleted(Void result) {
        if (presenter.view != null) {
            presenter.view.hideProgress();
            presenter.view.onFileShareEnded();
        }
        if (this.callback != null) {
            // The operation carries no value, so success is forwarded with a null result.
            this.callback.onCompleted(null);
        }
    }

    @Override
    public void onFailed(SessionError error) {
        Log.e("LiveMeetPresenterImpl", "onFailed error=" + error);
        if (presenter.view != null) {
            presenter.view.hideProgress();
        }
        if (this.callback != null) {
            this.callback.onFailed(error);
        }
    }
}
