package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.conversation.BinderView;
import com.belrazo.util.Log;

/**
 * Starts the actual upload once the large-file check returns, and tracks failures against the
 * fragment's pending file count.
 */
public final class LargerFileUploadCallback implements Interactor.Callback {
    public final BinderViewFragment fragment;
    public final BinderFolder folder;
    public final String path;
    public final String name;

    public LargerFileUploadCallback(BinderViewFragment binderViewFragment, BinderFolder binderFolder, String path, String name) {
        this.fragment = binderViewFragment;
        this.folder = binderFolder;
        this.path = path;
        this.name = name;
    }

    @Override
    public final void onCompleted(Object obj) {
        // The result must be a non-null Boolean. False, or a missing import interactor, means no
        // upload and no count change.
        if (((Boolean) obj).booleanValue() && this.fragment.fileImportInteractor != null) {
            this.fragment.fileImportInteractor.uploadResourceFile(this.folder, this.path, this.name, false, new UploadFileCallback(this));
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("na", "onError(), errorCode={}, message={}", Integer.valueOf(errorCode), message);
        BinderViewFragment binderViewFragment = this.fragment;
        // Every failure takes one file off the pending count. The alert closes once the count
        // reaches zero or below.
        binderViewFragment.pendingFileCount = binderViewFragment.pendingFileCount - 1;
        if (this.fragment.pendingFileCount <= 0 && BinderViewFragment.getDismissCheckView(this.fragment) != null) {
            ((BinderView) BinderViewFragment.getDismissView(this.fragment)).dismissLargerFileAlertDialog();
        }
        // An error dialog is shown for each failure, separately from the alert dismissal.
        if (BinderViewFragment.getErrorCheckView(this.fragment) != null) {
            ((BinderView) BinderViewFragment.getErrorView(this.fragment)).showUploadFileErrorDialog(errorCode, message);
        }
    }
}
