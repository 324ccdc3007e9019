package com.belrazo.binder.internal;

/**
 * A presenter that shows a folder's sub folders and files and loads them again on demand.
 */
public interface FolderFilesPresenter {
    void loadFoldersAndFiles();
}
