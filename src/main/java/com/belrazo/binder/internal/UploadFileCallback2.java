/*
 * Upload result callback that reports to a meet presenter's view. Both outcomes hide the progress
 * indicator, and a failure also shows an error dialog with the error's code and message.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetPresenterImpl;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

public final class UploadFileCallback2 implements ApiCallback {

    public final LiveMeetPresenterImpl presenter;

    public UploadFileCallback2(LiveMeetPresenterImpl meetPresenterImpl) {
        this.presenter = meetPresenterImpl;
    }

    @Override
    public final void onCompleted(Object result) {
        // The view is read when the result arrives; if none is attached by then, the result is
        // dropped.
        if (this.presenter.view != null) {
            this.presenter.view.hideProgress();
        }
    }

    @Override
    public final void onFailed(SessionError sessionError) {
        if (this.presenter.view != null) {
            this.presenter.view.hideProgress();
            this.presenter.view.showUploadFileErrorDialog(sessionError.getErrorCode(), sessionError.getErrorMessage());
        }
    }
}
