/*
 * Opens a chat file in the app's viewer. Ordinary files go to the page view of their chat through
 * the Navigator, and signature files go to a pager activity in view-only sign mode. Each start
 * method returns without doing anything for the kind of file it does not handle. The wrapped file
 * is set at construction, and no other state is kept.
 */
package com.belrazo.sdk.chat.impl;

import android.content.Intent;

import com.belrazo.binder.internal.SignMode;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.pageview.PagerActivity;
import com.belrazo.sdk.chat.controller.FileController;
import com.belrazo.sdk.chat.model.File;
import com.belrazo.sdk.chat.model.SignFile;
import com.belrazo.util.Log;

public class FileControllerImpl implements FileController {
    private final static String TAG = "FileControllerImpl";
    /**
     * Must be a FileImpl for startFileActivity or a SignFileImpl for startSignFileActivity,
     * because each method casts it after its type check.
     */
    public final File file;

    public FileControllerImpl(File file) {
        this.file = file;
    }

    @Override
    public void startFileActivity() {
        Log.i(TAG, "startFileActivity() called with files = {}", file);

        // Sign files are opened through startSignFileActivity()
        if (file instanceof SignFile) {
            return;
        }

        BinderObject binderObject = new BinderObject();
        // file.getChat() returns null when no user binder matches the file's binder id.
        if (file.getChat() == null) {
            Log.i(TAG, "startFileActivity() no chat found for file = {}", file);
            return;
        }
        // The chat's id becomes the binder object id for the page view. The null check above
        // guarantees a chat exists at this point.
        binderObject.setObjectId(file.getChat().getId());
        Navigator.navigateToPageView(ApplicationDelegate.getContext(), binderObject, ((FileImpl) file).getBinderFile());
    }

    @Override
    public void startSignFileActivity() {
        Log.i(TAG, "startSignFileActivity() called with files = {}", file);

        if(!(file instanceof SignFile)) {
            return;
        }

        SignatureFile signatureFile = ((SignFileImpl) file).getSignatureFile();
        BinderObject binderObject = new BinderObject();
        // Both ids come from the signature file, so the pager opens the binder and object that
        // hold that signature.
        binderObject.setObjectId(signatureFile.getObjectId());
        binderObject.setId(signatureFile.getBinderId());
        Intent intent = PagerActivity.getSignAtPageStartIntent(ApplicationDelegate.getContext(), binderObject,
                signatureFile, SignMode.VIEW, false, false, null);
        ApplicationDelegate.getContext().startActivity(intent);
    }

    @Override
    public void cleanup() { }
}
