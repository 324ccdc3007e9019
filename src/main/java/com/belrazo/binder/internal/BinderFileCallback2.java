/*
 * Handles the result of creating a video file for a binder by closing the large-file alert dialog,
 * and on error also logs the failure and shows an upload error dialog. The view is reached through
 * the owner presenter of the import callback and is checked for null first, since it may be gone
 * by the time the result arrives.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.conversation.BinderView;
import com.belrazo.util.Log;

import java.util.HashMap;

public final class BinderFileCallback2 implements Interactor.Callback {
    public BinderFileCallback2(VideoFileImportCallback videoFileImportCallback) {
        this.presenter = videoFileImportCallback;
    }

    @Override
    public void onCompleted(Object result) {
        BinderFile binderFile = (BinderFile) result;
        // On success only the dialog is dismissed, and nothing else is done with the returned
        // file.
        if (BinderPresenterImpl.accessView(this.presenter.owner) != null) {
            ((BinderView) BinderPresenterImpl.accessView(this.presenter.owner)).dismissLargerFileAlertDialog();
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        HashMap sharedMap = BinderPresenterImpl.pendingReplaceActions;
        Log.e("na", "createVideoFile(), errorCode={}, message={}", errorCode, errorMsg);
        // Dismisses the large-file dialog first, then shows the error dialog with the raw error
        // code and message from the interactor.
        if (BinderPresenterImpl.accessView(this.presenter.owner) != null) {
            ((BinderView) BinderPresenterImpl.accessView(this.presenter.owner)).dismissLargerFileAlertDialog();
            ((BinderView) BinderPresenterImpl.accessView(this.presenter.owner)).showUploadFileErrorDialog(errorCode, errorMsg);
        }
    }

    /**
     * Import callback whose owner presenter supplies the view for both paths.
     */
    public final VideoFileImportCallback presenter;
}
