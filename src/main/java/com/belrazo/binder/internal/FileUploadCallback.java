/*
 * Callback for a file upload in a live meet. Success or failure both hide the presenter view's
 * progress when a view is attached. A failure also shows error dialogs; with no view, a failure is
 * only logged.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.meet.LiveMeetPresenterImpl;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

public final class FileUploadCallback implements ApiCallback<Void> {
    public final LiveMeetPresenterImpl presenter;

    public FileUploadCallback(LiveMeetPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted(Void result) {
        MvpView view = this.presenter.view;
        if (view != null) {
            view.hideProgress();
        }
    }

    @Override
    public final void onFailed(SessionError error) {
        Log.e("o", "onFailed: error={}", error);
        MvpView view = this.presenter.view;
        if (view != null) {
            view.hideProgress();
            // Code 775 adds a showFileConvertFailed notice. Every failure, 775 included, then also
            // shows the generic upload error dialog.
            if (error.getErrorCode() == 775) {
                this.presenter.view.showFileConvertFailed();
            }

            this.presenter.view.showUploadFileErrorDialog(error.getErrorCode(), error.getErrorMessage());
        }
    }
}
