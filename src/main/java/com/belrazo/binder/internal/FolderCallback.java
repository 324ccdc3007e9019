/*
 * Adapts folder change events from the binder file and folder interactor into repository change
 * events. Each created, deleted or updated folder batch is logged with its size, wrapped by
 * FolderRepoImpl.wrapFolders, and passed to the matching onCreated, onDeleted or onUpdated of the
 * stored listener. File, page and order events are accepted with empty bodies, so the listener
 * only ever hears about folders.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractor;
import com.belrazo.sdk.chat.impl.FolderRepoImpl;
import com.belrazo.sdk.common.BaseRepo;
import com.belrazo.util.Log;

import java.util.List;

public final class FolderCallback implements BinderFileFolderInteractor.OnBinderFileFolderCallback {
    public final BaseRepo.OnRepoChangedListener listener;

    /**
     * Only the listener is kept in a field.
     */
    public FolderCallback(FolderRepoImpl folderRepoImpl, BaseRepo.OnRepoChangedListener onRepoChangedListener) {
        this.listener = onRepoChangedListener;
    }

    /**
     * Order, file and page callbacks are left empty and produce no listener call.
     */
    @Override
    public final void onBinderFileOrderUpdated(BinderFolder binderFolder) {
    }

    @Override
    public final void onBinderFilesCreated(List list) {
    }

    @Override
    public final void onBinderFilesDeleted(List list) {
    }

    @Override
    public final void onBinderFilesUpdated(List list) {
    }

    @Override
    public final void onBinderFoldersCreated(List binderFolderList) {
        // The batch is read for its size before wrapping, so a null list throws
        // NullPointerException here and never reaches the listener.
        Log.i("FolderRepoImpl", "onBinderFoldersCreated() with size = {}", Integer.valueOf(binderFolderList.size()));
        this.listener.onCreated(FolderRepoImpl.wrapFolders(binderFolderList));
    }

    @Override
    public final void onBinderFoldersDeleted(List binderFolderList) {
        Log.i("FolderRepoImpl", "onBinderFoldersDeleted() with size = {}", Integer.valueOf(binderFolderList.size()));
        this.listener.onDeleted(FolderRepoImpl.wrapFolders(binderFolderList));
    }

    @Override
    public final void onBinderFoldersUpdated(List binderFolderList) {
        Log.i("FolderRepoImpl", "onBinderFoldersUpdated() with size = {}", Integer.valueOf(binderFolderList.size()));
        this.listener.onUpdated(FolderRepoImpl.wrapFolders(binderFolderList));
    }

    @Override
    public final void onBinderPageOrderUpdated() {
    }

    @Override
    public final void onBinderPagesCreated(List list) {
    }

    @Override
    public final void onBinderPagesDeleted(List list) {
    }

    @Override
    public final void onBinderPagesUpdated(List list) {
    }
}
