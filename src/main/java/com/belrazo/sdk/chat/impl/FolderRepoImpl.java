/*
 * Chat-scoped folder repository that mirrors the file repository. Every fetch, share, delete or
 * rename first loads the chat's binder by id through UserBinderUtils.loadBinder. A callback or
 * task object built from this repo, the inputs and the caller's callback then carries out the
 * operation and reports back. Change events come through the file/folder interactor wrapped in a
 * FolderCallback. Both interactors live from construction until cleanup, which nulls them. The
 * chat must be a ChatImpl for the casts in each operation.
 */
package com.belrazo.sdk.chat.impl;

import com.belrazo.binder.internal.FolderBinderLoadCallback;
import com.belrazo.binder.internal.FolderCallback;
import com.belrazo.binder.internal.FolderDeleteCallback2;
import com.belrazo.binder.internal.FolderShareCallback;
import com.belrazo.binder.internal.RenameFolderTask;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.Folder;
import com.belrazo.sdk.chat.model.ShareData;
import com.belrazo.sdk.chat.repo.FolderRepo;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.BaseRepo;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.sdk.common.impl.UserBinderUtils;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FolderRepoImpl implements FolderRepo {
    private final static String TAG = "FolderRepoImpl";

    /**
     * Not final, since cleanup releases them and sets them to null.
     */
    public BinderInteractor binderInteractor;
    public BinderFileFolderInteractor binderFileFolderInteractor;

    public final Chat chat;

    public FolderRepoImpl(Chat chat) {
        this.chat = chat;
        this.binderInteractor = InteractorFactory.getInstance().makeBinderInteractor();
        this.binderFileFolderInteractor = InteractorFactory.getInstance().makeBinderFileFolderInteractor();
    }

    /**
     * Builds one FolderImpl per binder folder, in input order. Each one also builds its own
     * ancestor chain.
     */
    public static ArrayList<Folder> wrapFolders(List<BinderFolder> binderFolders) {
        ArrayList<Folder> folderImpls = new ArrayList<>();
        for (BinderFolder binderLogic : binderFolders) {
            folderImpls.add(new FolderImpl(binderLogic));
        }
        return folderImpls;
    }

    @Override
    public List<Folder> getList() {
        // Always throws; folders are read only through fetchFolders.
        throw new UnsupportedOperationException("Use API fetchFolders() instead.");

    }

    @Override
    public void setOnChangedListener(BaseRepo.OnRepoChangedListener<Folder> onRepoChangedListener) {
        // Uses the same interactor as the other operations. The listener is wrapped in a
        // FolderCallback with this repo, and the third init argument is null.
        this.binderFileFolderInteractor.init(((ChatImpl) this.chat).getUserBinder().getInnerBinder(), new FolderCallback(this, onRepoChangedListener), null);
    }

    @Override
    public void fetchFolders(Folder folder, ApiCallback<List<Folder>> callback) {
        Log.i(TAG, "fetchFolders() called with Folder = (), callback = {}", folder.getName(), callback);
        // The folder's name is read for logging before loading starts, so the folder must not be
        // null.
        UserBinderUtils.loadBinder(this.binderInteractor, ((ChatImpl) this.chat).getUserBinder().getBinderId(), new FolderBinderLoadCallback(this, folder, callback));
    }

    @Override
    public void shareFolders(List<Folder> folders, ApiCallback<ShareData> callback) {
        Log.i(TAG, "shareFolders() called with folders size = {}, newName = {}, callback = {}", folders.size(), callback);
        UserBinderUtils.loadBinder(this.binderInteractor, ((ChatImpl) this.chat).getUserBinder().getBinderId(), new FolderShareCallback(this, folders, callback));
    }

    @Override
    public void deleteFolder(Folder folder, ApiCallback<Void> callback) {
        Log.i(TAG, "deleteFolders() called with file = {}, callback = {}", folder, callback);
        // Takes a single folder, unlike deleteFiles, which takes a list. The folder's toString is
        // what gets logged here.
        UserBinderUtils.loadBinder(this.binderInteractor, ((ChatImpl) this.chat).getUserBinder().getBinderId(), new FolderDeleteCallback2(this, folder, callback));
    }

    @Override
    public void renameFolder(Folder folder, String newName, ApiCallback<Void> callback) {
        Log.i(TAG, "renameFolder() called with folder = {}, newName = {}, callback = {}", folder.getName(), newName, callback);
        // RenameFolderTask receives the folder before the new name. The file rename callback uses
        // the reverse order.
        UserBinderUtils.loadBinder(this.binderInteractor, ((ChatImpl) this.chat).getUserBinder().getBinderId(), new RenameFolderTask(this, folder, newName, callback));
    }

    @Override
    public void cleanup() {
        // Null checks make repeated cleanup calls harmless.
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
