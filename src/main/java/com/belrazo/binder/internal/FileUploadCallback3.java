/*
 * Reacts to the end of an asynchronous meet call for a presenter: success and failure both hide
 * the view's progress, and failure also picks which error the view shows.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetPresenterImpl;
import com.belrazo.binder.ui.meet.LiveMeetView;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

public final class FileUploadCallback3 implements ApiCallback<Void> {
    public final LiveMeetPresenterImpl presenter;

    public FileUploadCallback3(LiveMeetPresenterImpl liveMeetPresenterImpl) {
        this.presenter = liveMeetPresenterImpl;
    }

    @Override
    public final void onCompleted(Void voidR) {
        // The view is null when no view is attached, and then the result is dropped.
        if (this.presenter.view != null) {
            this.presenter.view.hideProgress();
        }
    }

    @Override
    public final void onFailed(SessionError sessionError) {
        if (this.presenter.view != null) {
            this.presenter.view.hideProgress();
            // Only code 775 goes to showFileConvertFailed. Every other code passes its code and
            // message to the upload error dialog.
            if (sessionError.getErrorCode() == 775) {
                this.presenter.view.showFileConvertFailed();
            } else {
                this.presenter.view.showUploadFileErrorDialog(sessionError.getErrorCode(), sessionError.getErrorMessage());
            }
        }
    }
}
