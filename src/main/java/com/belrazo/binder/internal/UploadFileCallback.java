/*
 * Handles the end of one file upload for the presenter reached through the uploader. Success and
 * failure both decrement the presenter's shared pending-file count. Once the count drops to zero
 * or below, the large-file alert dialog is dismissed if a view is present, so the dialog stays
 * open while other uploads are still counted. A failure also shows an upload error dialog.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.conversation.BinderView;
import com.belrazo.util.Log;

public final class UploadFileCallback implements Interactor.Callback {
    public final LargerFileUploadCallback uploader;

    public UploadFileCallback(LargerFileUploadCallback uploader) {
        this.uploader = uploader;
    }

    @Override
    public final void onCompleted(Object response) {
        BinderFile res = (BinderFile) response;
        Log.d("na", "uploadResourceFile onCompleted");
        BinderPresenterImpl presenter = this.uploader.fragment;
        // For example, with three uploads pending, the third completion takes the count from 1 to
        // 0 and closes the dialog; using <= also covers a count that has gone negative.
        presenter.pendingFileCount--;
        if (presenter.pendingFileCount <= 0 && BinderPresenterImpl.getViewForCompletedCheck(presenter) != null) {
            ((BinderView) BinderPresenterImpl.accessView(this.uploader.fragment)).dismissLargerFileAlertDialog();
        }
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.e("na", "onError(), errorCode={}, message={}", Integer.valueOf(errorCode),
                errorMessage);
        BinderPresenterImpl presenter = this.uploader.fragment;
        presenter.pendingFileCount--;
        if (presenter.pendingFileCount <= 0 && BinderPresenterImpl.getViewForErrorCheck(presenter) != null) {
            ((BinderView) BinderPresenterImpl.accessView(this.uploader.fragment)).dismissLargerFileAlertDialog();
        }
        // The error dialog appears whenever a view exists, even while other uploads are still
        // pending.
        if (BinderPresenterImpl.accessView(this.uploader.fragment) != null) {
            ((BinderView) BinderPresenterImpl.accessView(this.uploader.fragment)).showUploadFileErrorDialog(errorCode, errorMessage);
        }
    }
}
