/*
 * Chat-scoped file repository. Each operation first loads the chat's binder through
 * UserBinderUtils.loadBinder. It then passes the work to a dedicated callback object that receives
 * this repo, the inputs and the caller's callback, so results arrive through that callback rather
 * than as return values. Change notification is routed through the file/folder interactor,
 * initialised with the chat's inner binder. Both interactors are created in the constructor and
 * nulled in cleanup, so the repo must not be used after cleanup. The chat must be a ChatImpl,
 * since every operation casts it to reach its user binder.
 */
package com.belrazo.sdk.chat.impl;

import com.belrazo.binder.internal.DeleteFilesCallback3;
import com.belrazo.binder.internal.FileRepoListener;
import com.belrazo.binder.internal.FolderFetchCallback;
import com.belrazo.binder.internal.RenameFileAndLoadCallback;
import com.belrazo.binder.internal.ShareFilesCallback;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.File;
import com.belrazo.sdk.chat.model.Folder;
import com.belrazo.sdk.chat.model.ShareData;
import com.belrazo.sdk.chat.repo.FileRepo;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.BaseRepo;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.sdk.common.impl.UserBinderUtils;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FileRepoImpl implements FileRepo {
    private static final String TAG = "FileRepoImpl";

    /**
     * Not final because cleanup sets these to null after releasing them.
     */
    public BinderInteractor binderInteractor;
    public BinderFileFolderInteractor binderFileFolderInteractor;

    public final Chat chat;

    public FileRepoImpl(Chat chat) {
        this.chat = chat;
        this.binderInteractor = InteractorFactory.getInstance().makeBinderInteractor();
        this.binderFileFolderInteractor = InteractorFactory.getInstance().makeBinderFileFolderInteractor();
    }

    /**
     * Wraps each binder file in a FileImpl and keeps the input order. An empty list gives an empty
     * list.
     */
    public static ArrayList<File> wrapFiles(List<BinderFile> files) {
        ArrayList<File> fileImpls = new ArrayList<>();
        for (BinderFile binderLogic : files) {
            fileImpls.add(new FileImpl(binderLogic));
        }
        return fileImpls;
    }


    @Override
    public List<File> getList() {
        // Always throws; callers must read files through fetchFiles, which delivers the list to
        // its callback.
        throw new UnsupportedOperationException("Use API fetchFiles() instead.");
    }

    @Override
    public void setOnChangedListener(BaseRepo.OnRepoChangedListener<File> onRepoChangedListener) {
        // The caller's listener is wrapped in a FileRepoListener together with this repo, and the
        // interactor is initialised on the chat's inner binder. The third argument is passed as
        // null.
        this.binderFileFolderInteractor.init(((ChatImpl) this.chat).getUserBinder().getInnerBinder(), new FileRepoListener(this, onRepoChangedListener), null);
    }

    @Override
    public void fetchFiles(Folder folder, ApiCallback<List<File>> callback) {
        Log.i(TAG, "fetchFiles() called with Folder = {}, callback = {}", folder.getName(), callback);
        // folder.getName() is evaluated for the log, so a null folder throws here before the
        // binder is loaded.
        UserBinderUtils.loadBinder(this.binderInteractor, ((ChatImpl) this.chat).getUserBinder().getBinderId(), new FolderFetchCallback(this, folder, callback));
    }

    @Override
    public void shareFiles(List<File> files, ApiCallback<ShareData> callback) {
        Log.i(TAG, "shareFiles() called with files size = {}, newName = {}, callback = {}", files.size(), callback);
        UserBinderUtils.loadBinder(this.binderInteractor, ((ChatImpl) this.chat).getUserBinder().getBinderId(), new ShareFilesCallback(this, files, callback));
    }

    @Override
    public void deleteFiles(List<File> files, ApiCallback<Void> callback) {
        Log.i(TAG, "deleteFiles() called with file.size = {}, callback = {}", (files.size()), callback);
        UserBinderUtils.loadBinder(this.binderInteractor, ((ChatImpl) this.chat).getUserBinder().getBinderId(), new DeleteFilesCallback3(this, files, callback));
    }

    @Override
    public void renameFile(File file, String newName, ApiCallback<Void> callback) {
        Log.i(TAG, "renameFile() called with file = {}, newName = {}, callback = {}", file.getName(), newName, callback);
        // RenameFileAndLoadCallback takes the new name before the file. The folder rename task
        // uses the opposite order.
        UserBinderUtils.loadBinder(this.binderInteractor, ((ChatImpl) this.chat).getUserBinder().getBinderId(), new RenameFileAndLoadCallback(this, newName, file, callback));
    }

    @Override
    public void cleanup() {
        // Each interactor is checked for null before use, so calling cleanup a second time does
        // nothing.
        if (binderInteractor != null) {
            binderInteractor.cleanup();
            binderInteractor = null;
        }

        if (this.binderFileFolderInteractor != null) {
            this.binderFileFolderInteractor.cleanup();
            this.binderFileFolderInteractor = null;
        }
    }
}
