package com.belrazo.binder.ui.files;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.util.HttpsDownloadUtil;

import java.util.List;

/**
 * <code>FilesPresenter</code> interface defines the set of operations that responsible to handle
 * all user's input to files fragment.
 */
public interface FilesPresenter extends MvpPresenter<FilesView, BinderObject> {
    /**
     * Open the folder and set it as current folder and reload the current folder
     * @param folder
     */
    public void openFolder(BinderFolder folder);

    /**
     * Reload the current folder's contents
     */
    public void reloadCurrentFolder();

    /**
     * The folder now open, null at the root.
     */
    BinderFolder getCurrentFolder();

    /**
     * Navigate back to parent folder and load its contents.
     */
    public void backToParentFolder();

    /**
     * Cancel the uploading file
     * @param file <code>BinderFile</code> instance to be canceled to upload
     */
    public void cancelUploadingFile(final BinderFile file);

    /**
     * Create a new folder with the name specified in current folder
     * @param name The name of the folder to be created
     */
    public void createFolder(String name);

    /**
     * Check if target binder can add todo.
     * @return True: can add todo! False: can NOT add todo!
     */
    public boolean hasTodo();

    /**
     * Check if binder has share option.
     * @return True: has share option! False: no!
     */
    boolean hasShareOption();

    /**
     * Check if binder has copy/move option.
     * @return True: has copy/move option! False: no!
     */
    boolean hasCopyMoveToAnotherBinder();

    /**
     * Rotate the selected file(s)
     * @param file The file to be rotated
     */
    public void rotateFile(BinderFile file);

    /**
     * Rotate the selected file(s)
     * @param files The files to be rotated
     */
    public void rotateFiles(final List<BinderFile> files);

    /**
     * Rotate the selected page(s)
     * @param pages The pages to be rotated
     */
    public void rotatePages(List<BinderPage> pages);

    /**
     * Rename the specified binder file to the new name
     * @param file The file to be renamed
     * @param newName The new name of the file
     */
    public void renameFile(BinderFile file, String newName);

    /**
     * Rename the specified binder folder to the new name
     * @param folder The folder to be renamed
     * @param newName The new name of the folder
     */
    public void renameFolder(BinderFolder folder, String newName);

    /**
     * Share the specified files
     * @param files The files to be shared
     */
    public void shareFiles(List<BinderFile> files);

    /**
     * Share the specified page
     * @param page The page to be shared
     */
    public void sharePages(List<BinderPage> page);

    /**
     * Share the specified binder file
     * @param file The file to be shared
     */
    public void shareFile(BinderFile file);

    /**
     * Share the specified binder folder
     * @param folder The folder to be shared
     */
    public void shareFolder(BinderFolder folder);

    /**
     * Delete the specified files from current folder
     * @param files The files to be deleted
     */
    public void deleteFiles(List<BinderFile> files);

    /**
     * Delete the specified pages from current folder
     * @param pages The pages to be deleted
     */
    public void deletePages(List<BinderPage> pages);

    /**
     * Merge the specified files in current folder
     * @param files The specified <code>BinderFile</code>s to be merged.
     * @param newName The name of the file after merged.
     */
    public void mergeFiles(List<BinderFile> files, String newName);

    /**
     * Merge pages in current folder: Moving pages to new file.
     * @param pages The pages going to be merged
     * @param newName The new file name need to be set after merged
     */
    public void mergePages(List<BinderPage> pages, String newName);

    /**
     * Delete the specified folder from current folder
     * @param folder The folder to be deleted
     */
    public void deleteFolder(BinderFolder folder);

    /**
     * Cancel the download
     */
    public void cancelDownload();

    /**
     * Request the download URL of the resource
     */
    public void requestDownloadUrl(String desFullPath, BinderResource resource);

    /**
     * Request the download URL of the pages
     */
    public void requestDownloadUrl(String desFullPath, List<BinderPage> pages, boolean saveOriginal);

    /**
     * download the file
     */
    public void download(String binderId, String fileId, String desFullPath, HttpsDownloadUtil.OnDownloadListener listener);

    /**
     * Check if owner have delegate.
     * @return True: have delegate! False: no delegate!
     */
    public boolean ownerHasDelegate();

    /**
     * Check is current user is binder owner or delegate.
     * @return True: is owner or delegate. False: not owner nor delegate.
     */
    public boolean isDelegateOrOwner();

    /**
     * Check if binder has write permission.
     * @return True: has write permission! False: no write permission!
     */
    public boolean canWrite();

    /**
     * Copy files to cache folder for duplicate function
     * @param files the copied files
     */
    public void setCopiedFiles(List<BinderFile> files);

    /**
     * Copy page to cache folder for duplicate function
     * @param pageList the copied pages
     */
    public void setCopiedPages(List<BinderPage> pageList);

    /**
     * Store the files for a move, the counterpart of setCopiedFiles, which stores files for
     * duplication.
     */
    public void setMovedFiles(List<BinderFile> files);

    /**
     * Store the pages for a move, the counterpart of setCopiedPages, which stores pages for
     * duplication.
     */
    public void setMovedPages(List<BinderPage> pageList);

    public void addTodoAttachments(BinderTodo todo, List<EntityBase> files);

    public void addTodoItem(String title, List<String> assigneeIds, final Interactor.Callback<BinderTodo> callback);

    /**
     * Decline signing the given signature file, passing the user's reason text along with the
     * request.
     */
    void declineSign(SignatureFile file, String declineReason);

    /**
     * Handle share resource event.
     */
    boolean handleShareResource(String shareSession, String shareKey, String path);

    /**
     * Handle share resource request cancel.
     */
    boolean handleShareResourceFailed(int errorCode, String errorMsg);
}
