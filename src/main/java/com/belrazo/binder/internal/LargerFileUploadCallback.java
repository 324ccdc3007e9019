/*
 * Continues a large-file upload after an earlier check. A true result starts the upload into the
 * folder through the presenter's file import interactor. An error lowers the presenter's pending
 * file count and shows the failure.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.conversation.BinderView;
import com.belrazo.util.Log;

public final class LargerFileUploadCallback implements Interactor.Callback {
    public final BinderPresenterImpl fragment;
    public final BinderFolder folder;
    public final String path;
    public final String name;

    public LargerFileUploadCallback(BinderPresenterImpl binderViewFragment, BinderFolder binderFolder, String path, String name) {
        this.fragment = binderViewFragment;
        this.folder = binderFolder;
        this.path = path;
        this.name = name;
    }

    @Override
    public final void onCompleted(Object result) {
        // The result must be a Boolean. A false result, or a missing interactor, starts no upload.
        if (((Boolean) result).booleanValue() && this.fragment.fileImportInteractor != null) {
            this.fragment.fileImportInteractor.uploadResourceFile(this.folder, this.path, this.name, false, new UploadFileCallback(this));
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("na", "onError(), errorCode={}, message={}", Integer.valueOf(errorCode), message);
        BinderPresenterImpl binderViewFragment = this.fragment;
        // When no files remain pending and getDismissCheckView returns a view, the large-file
        // alert is dismissed. The error dialog has its own separate check and is shown either way.
        binderViewFragment.pendingFileCount = binderViewFragment.pendingFileCount - 1;
        if (this.fragment.pendingFileCount <= 0 && BinderPresenterImpl.getDismissCheckView(this.fragment) != null) {
            ((BinderView) BinderPresenterImpl.getDismissView(this.fragment)).dismissLargerFileAlertDialog();
        }
        if (BinderPresenterImpl.getErrorCheckView(this.fragment) != null) {
            ((BinderView) BinderPresenterImpl.getErrorView(this.fragment)).showUploadFileErrorDialog(errorCode, message);
        }
    }
}
