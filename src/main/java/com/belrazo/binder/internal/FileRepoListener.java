/*
 * Relays binder file events to a repository change listener. Files that are created, updated or
 * deleted are logged with their count, wrapped by FileRepoImpl.wrapFiles and passed to onCreated,
 * onUpdated or onDeleted. Page and folder events and order updates are ignored.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractor;
import com.belrazo.sdk.chat.impl.FileRepoImpl;
import com.belrazo.sdk.common.BaseRepo;
import com.belrazo.util.Log;

import java.util.List;

public final class FileRepoListener implements BinderFileFolderInteractor.OnBinderFileFolderCallback {
    public final BaseRepo.OnRepoChangedListener listener;

    public FileRepoListener(FileRepoImpl repo, BaseRepo.OnRepoChangedListener listener) {
        this.listener = listener;
    }

    public final void onBinderPagesDeleted(List list) {
    }

    public final void onBinderFilesDeleted(List list) {
        // list.size() runs before wrapping, so a null list fails here and never reaches the
        // listener; the same holds for the created and updated paths.
        Log.i("FileRepoImpl", "onBinderFilesDeleted() with size = {}", list.size());
        listener.onDeleted(FileRepoImpl.wrapFiles(list));
    }

    public final void onBinderPageOrderUpdated() {
    }

    public final void onBinderPagesCreated(List list) {
    }

    public final void onBinderPagesUpdated(List list) {
    }

    public final void onBinderFilesCreated(List list) {
        Log.i("FileRepoImpl", "onBinderFilesCreated() with size = {}", list.size());
        listener.onCreated(FileRepoImpl.wrapFiles(list));
    }

    public final void onBinderFileOrderUpdated(BinderFolder folder) {
    }

    public final void onBinderFilesUpdated(List list) {
        Log.i("FileRepoImpl", "onBinderFilesUpdated() with size = {}", list.size());
        listener.onUpdated(FileRepoImpl.wrapFiles(list));
    }

    public final void onBinderFoldersCreated(List list) {
    }

    public final void onBinderFoldersDeleted(List list) {
    }

    public final void onBinderFoldersUpdated(List list) {
    }

}
