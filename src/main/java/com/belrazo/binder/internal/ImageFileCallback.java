/*
 * Continues an image upload for a binder presenter once its interactor call completes with true.
 * It then asks the presenter's file import interactor to create an image file in the given folder
 * from the stored SharedFileInfo, with a FileUploadCallback2 wrapping this object receiving the
 * result. Errors are logged and, when the presenter has a view, shown in an upload error dialog.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.interactor.FileImportInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.conversation.BinderView;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.util.Log;

public final class ImageFileCallback implements Interactor.Callback {
    public final BinderPresenterImpl fragment;
    public final SharedFileInfo uploadInfo;
    public final BinderFolder folder;

    public ImageFileCallback(BinderPresenterImpl binderViewFragment, SharedFileInfo sharedFileInfo, BinderFolder binderFolder) {
        this.fragment = binderViewFragment;
        this.uploadInfo = sharedFileInfo;
        this.folder = binderFolder;
    }

    @Override
    public void onCompleted(Object result) {
        // result must be a non-null Boolean. A false result or a missing import interactor does
        // nothing and reports no error.
        if (((Boolean) result).booleanValue() && this.fragment.fileImportInteractor != null) {
            // A non-empty path that AndroidUtils.isGif accepts sets autoRotate on the shared
            // SharedFileInfo object itself, so the flag stays set after this call.
            if (!TextUtils.isEmpty(this.uploadInfo.filePath) && AndroidUtils.isGif(this.uploadInfo.filePath)) {
                this.uploadInfo.autoRotate = true;
            }
            FileImportInteractorImpl interactor = this.fragment.fileImportInteractor;
            BinderFolder binderFolder = this.folder;
            String description = this.uploadInfo.description;
            int width = this.uploadInfo.width;
            int height = this.uploadInfo.height;
            String mimeType = this.uploadInfo.mimeType;
            // The file path is sent only when autoRotate is true, whether it was set just above or
            // before this callback ran; otherwise null is sent.
            String filePath = this.uploadInfo.autoRotate ? this.uploadInfo.filePath : null;
            interactor.createImageFile(binderFolder, description, null, width, height, mimeType, filePath, false, new FileUploadCallback2(this));
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("na", "onError(), errorCode={}, message={}", Integer.valueOf(errorCode), message);
        // The error dialog is shown only while the presenter has a view; otherwise the error is
        // only logged.
        if (BinderPresenterImpl.getViewOf(this.fragment) != null) {
            ((BinderView) BinderPresenterImpl.getBinderViewOf(this.fragment)).showUploadFileErrorDialog(errorCode, message);
        }
    }
}
