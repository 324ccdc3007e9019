/*
 * Receives the result of uploading a resource file for a to-do and updates the presenter and its
 * view. Success dismisses the large-file alert and attaches the uploaded file as a one-item
 * reference list; failure logs, dismisses the alert and shows an upload error dialog with the code
 * and message.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.flow.FlowDetailsView;

import java.util.Collections;
import com.belrazo.util.Log;

public final class TodoFileUploadCallback implements Interactor.Callback<BinderFile> {

    public final TodoDetailsPresenter presenter;

    public TodoFileUploadCallback(TodoDetailsPresenter todoDetailsPresenter) {
        this.presenter = todoDetailsPresenter;
    }

    @Override
    public final void onCompleted(final BinderFile binderFile) {
        Log.i("nz0", "uploadResourceFile onCompleted");
        // The null checks guard only the dialog calls; attaching the file below runs even when the
        // view is null.
        if (TodoDetailsPresenter.getViewOnUploadCompleted(this.presenter) != null) {
            ((FlowDetailsView) TodoDetailsPresenter.getViewForDismissOnUploadCompleted(this.presenter)).dismissLargerFileAlertDialog();
        }
        // A null file skips attaching, though the alert has already been dismissed.
        if (binderFile != null) {
            // Collections.singletonList gives an immutable list holding just this file.
            this.presenter.attachReferences(Collections.singletonList(binderFile));
        }
    }

    @Override
    public final void onError(final int code, final String message) {
        Log.e("nz0",
                "uploadResourceFile onError(), errorCode={}, message={}", Integer.valueOf(code),
                message);
        if (TodoDetailsPresenter.getViewOnUploadError(this.presenter) != null) {
            ((FlowDetailsView) TodoDetailsPresenter.getViewForDismissOnUploadError(this.presenter)).dismissLargerFileAlertDialog();
        }
        if (TodoDetailsPresenter.getViewForErrorDialogCheck(this.presenter) != null) {
            ((FlowDetailsView) TodoDetailsPresenter.getViewForErrorDialog(this.presenter)).showUploadFileErrorDialog(code, message);
        }
    }
}
