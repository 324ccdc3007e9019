/*
 * Helpers that connect SDK calls to the binder layer. They fetch a user's 2x avatar, build
 * TransactionData from a transaction, step and button, and upload a local file into a chat or one
 * of its folders after a size check. Results go back to the caller's ApiCallback through adapter
 * callbacks.
 */
package com.belrazo.sdk.common.impl;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.AvatarDownloadListener;
import com.belrazo.binder.internal.ImportFileCallback;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.FileImportInteractor;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.util.StringUtils;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.sdk.chat.impl.ChatImpl;
import com.belrazo.sdk.chat.impl.FolderImpl;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.Folder;
import com.belrazo.sdk.chat.model.TransactionData;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

public class MethodWrapper {
    private static final String TAG = "MethodWrapper";

    public static void fetchAvatar(String userId, String imageId, ApiCallback<String> callback) {
        Log.i(TAG, "fetchAvatar() called");
        // The UserObject is built from the two ids alone; AvatarDownloadListener passes the
        // download outcome on to callback.
        final UserObject userObject = new UserObject(userId, imageId);
        userObject.downloadPicture2x(new AvatarDownloadListener(callback));
    }

    public static TransactionData getTransactionData(
            BinderTransaction binderTransaction,
            BinderTransaction.Step step,
            String buttonName,
            String payload,
            boolean buttonAllowed) {
        Log.i(TAG, "getTransactionData() called with binderTransaction = {}, "
                        + "step = {}, buttonId = {}, , payload = {}.",
                binderTransaction, step, buttonName, payload);
        // A null step or empty buttonName only logs an error and carries on; only a null
        // transaction stops here and returns null.
        if (binderTransaction == null ||
                step == null ||
                StringUtils.isEmpty(buttonName)) {
            Log.e(TAG, "getTransactionData() error with unsatisfied data.");
            if (binderTransaction == null) {
                return null;
            }
        }
        String transactionId = binderTransaction.getObjectId();
        // step can still be null at this point, so stepId becomes null instead of the call
        // throwing.
        String stepId = step == null ? null : step.getId();
        long pulseSequence = binderTransaction.getSequence();
        return new TransactionData(transactionId, pulseSequence, stepId,
                buttonName, payload, buttonAllowed);
    }

    public void importFileToChat(Chat chat, Folder folder, String filePath, String fileName,
            ApiCallback<Void> apiCallback) {
        Log.i(TAG,
                "importFile() called with filePath = {}, to folder = {}, callback = {}.",
                filePath, folder, apiCallback);
        // When checkFileSize returns true, the upload is refused with error code 4 and the
        // localized size-limit text, and nothing is sent.
        if (UserCapUtil.checkFileSize(filePath)) {
            if (apiCallback != null) {
                apiCallback.onError(4, ApplicationDelegate.getString(
                        R.string.Upload_file_size_limitation_alert_info));
            }
            return;
        }

        FileImportInteractor fileImportInteractor = InteractorFactory.getInstance().makeFileImportInteractor();
        BinderObject binderObject = new BinderObject();
        // chat must be a ChatImpl or this cast throws ClassCastException; only its binder id is
        // used, to point the interactor at that binder.
        binderObject.setObjectId(((ChatImpl) chat).getUserBinder().getBinderId());
        fileImportInteractor.init(binderObject);

        // A null folder uploads with a null binder folder; a non-null folder must be a FolderImpl.
        // ImportFileCallback reports the result to apiCallback.
        fileImportInteractor.uploadResourceFile(folder != null ? ((FolderImpl) folder).getBinderFolder() : null,
                filePath, fileName, false, new ImportFileCallback(apiCallback));
    }
}
