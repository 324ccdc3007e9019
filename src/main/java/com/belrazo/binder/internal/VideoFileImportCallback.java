/*
 * Continues a video upload after a step that reports a Boolean. On true, it asks the owner's
 * file-import interactor to create a video file in the folder, using the file's absolute path and
 * the stored media info. On error, it logs and shows the upload error on the owner's view. The
 * create result goes to BinderFileCallback2, which holds this callback.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.interactor.FileImportInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.conversation.BinderView;
import com.belrazo.util.Log;

import java.io.File;
import java.util.HashMap;

public final class VideoFileImportCallback implements Interactor.Callback {
    public final BinderPresenterImpl owner;
    public final BinderFolder folder;
    public final File file;
    public final MediaInfo options;

    public VideoFileImportCallback(BinderPresenterImpl owner, BinderFolder folder, File file, MediaInfo options) {
        this.owner = owner;
        this.folder = folder;
        this.file = file;
        this.options = options;
    }

    @Override
    public final void onCompleted(Object result) {
        // A false result ends the flow with no further call and no view update.
        Boolean success = (Boolean) result;
        if (success) {
            FileImportInteractorImpl interactor = this.owner.fileImportInteractor;
            // A null interactor skips the upload without any report.
            if (interactor != null) {
                BinderFolder folder = this.folder;
                String absolutePath = this.file.getAbsolutePath();
                MediaInfo info = this.options;
                interactor.createVideoFile(folder, absolutePath, null, info.width, info.height, info.backgroundPath, info.thumbnailPath, info.length, false, new BinderFileCallback2(this));
            }

        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        HashMap replaceActions = BinderPresenterImpl.pendingReplaceActions;
        Log.e("na", "createVideoFile(), errorCode={}, message={}", errorCode, message);
        // Both dialogs are used only while the owner still has a view; the large-file alert is
        // dismissed before the error dialog opens.
        if (BinderPresenterImpl.getViewForCheck(this.owner) != null) {
            ((BinderView) BinderPresenterImpl.getViewForDismiss(this.owner)).dismissLargerFileAlertDialog();
            ((BinderView) BinderPresenterImpl.getViewForError(this.owner)).showUploadFileErrorDialog(errorCode, message);
        }

    }
}
