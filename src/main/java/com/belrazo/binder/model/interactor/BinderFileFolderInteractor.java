/*
 * Declares the operations on a binder's files, pages and folders, and the callbacks that report
 * changes to them. Edits such as rotate, move, copy, merge, rename and delete report their result
 * through a one-shot Interactor.Callback. The subscribe methods deliver lists of files, folders or
 * signature files. Changes made elsewhere arrive through the OnBinderFileFolderCallback and
 * OnSignatureFileCallback passed to init, and cleanup is its counterpart.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserBinder;

import java.util.List;

public interface BinderFileFolderInteractor extends Interactor {
    /**
     * The two callbacks given here are the listeners for created, updated and deleted files,
     * pages, folders and signature files, as opposed to the per-call Callback each operation
     * takes.
     */
    void init(BinderObject entity, OnBinderFileFolderCallback binderCallback,
              OnSignatureFileCallback signatureCallback);

    void cleanup();

    void rotateFile(BinderFile file, long angle);

    void rotatePages(List<BinderPage> pages, long angle);

    void rotatePage(BinderPage page, long angle);

    void mergeFiles(List<BinderFile> files, BinderFile targetFile,
                    Callback<Void> callback);

    /**
     * The position is given as the file to sit beneath aboveFile, not as an index.
     */
    void moveFile(BinderFile file, BinderFile aboveFile,
                  Callback<Void> callback);

    /**
     * Each move and copy of files or pages has overloads that name the target binder by id string
     * or by UserBinder and are otherwise alike.
     */
    void moveFiles(List<BinderFile> files, BinderFolder targetFolder,
                   String binderId, Callback<Void> callback);

    void moveFiles(List<BinderFile> files, BinderFolder targetFolder,
                   UserBinder binder, Callback<Void> callback);

    /**
     * The needConvert, overwrite and locator flags are passed through unchanged and have the same
     * meaning in the matching copyPages overloads.
     */
    void movePages(List<BinderPage> pages, BinderFolder targetFolder,
                   String binderId, boolean needConvert, boolean overwrite, String locator,
                   Callback<Void> callback);

    void movePages(List<BinderPage> pages, BinderFolder targetFolder,
                   UserBinder binder, boolean needConvert, boolean overwrite, String locator,
                   Callback<Void> callback);

    void movePage(BinderPage page, BinderPage aboveFile, Callback<Void> callback);

    void copyFiles(List<BinderFile> files, String binderId,
                   BinderFolder targetFolder, Callback<Void> callback);

    /**
     * Unlike the binderId overload above, this and the keepOriginal overloads return the resulting
     * files rather than Void.
     */
    void copyFiles(List<BinderFile> files, UserBinder binder,
                   BinderFolder targetFolder, Callback<List<BinderFile>> callback);

    void copyPages(List<BinderPage> pages, UserBinder binder,
                   BinderFolder targetFolder, boolean needConvert,
                   boolean overwrite, Callback<Void> callback);

    void copyFiles(List<BinderFile> files, UserBinder binder,
                   BinderFolder targetFolder, boolean keepOriginal,
                   Callback<List<BinderFile>> callback);

    void copyFiles(List<BinderFile> files, UserBinder binder,
                   BinderFolder targetFolder, boolean keepOriginal, boolean overwrite,
                   Callback<List<BinderFile>> callback);

    void copyPages(List<BinderPage> pages, UserBinder binder,
                   BinderFolder targetFolder, boolean needConvert,
                   boolean overwrite, String locator, Callback<Void> callback);

    /**
     * The name carries the binder id because an overload with the same parameter types taking a
     * UserBinder already exists.
     */
    void copyFilesWithBinderId(List<BinderFile> files, String binderId,
                   BinderFolder targetFolder, boolean keepOriginal,
                   Callback<List<BinderFile>> callback);

    void copyPages(List<BinderPage> pages, String binderId, boolean needConvert, boolean overwrite,
                   String locator, Callback<Void> callback);

    void mergePages(List<BinderPage> pages, String locator,
                    Callback<Void> callback);

    void mergeFiles(List<BinderFile> files, String locator,
                    Callback<Void> callback);

    /**
     * The requestPublicViewUrl overloads cover a single file, one folder, several folders, or
     * files and pages together, and all answer through OnRequestPublicViewUrlCallback.
     */
    void requestPublicViewUrl(BinderFile file,
                              OnRequestPublicViewUrlCallback callback);

    void renameFile(BinderFile file, String name,
                    Callback<Void> callback);

    void renameFolder(final BinderFolder folder, String name,
                      Callback<Void> callback);

    void deleteFiles(List<BinderFile> files, Callback<Void> callback);

    void createFolder(String name, BinderFolder parent, Callback<BinderFolder> callback);

    void deleteFolder(final BinderFolder folder, boolean recursive,
                      Callback<Void> callback);

    void subscribeSubFiles(BinderFolder folder, Callback<List<BinderFile>> callback);

    void subscribeSubFolders(BinderFolder folder, Callback<List<BinderFolder>> callback);

    void subscribeSignatureFiles(Callback<List<SignatureFile>> callback);

    void deletePages(List<BinderPage> pages, Callback<Void> callback);

    void cancelUploadingFile(BinderFile file, Callback<Void> callback);

    /**
     * Folders, files and pages are combined into one share that is emailed to every address in
     * emails along with the note.
     */
    void emailPublicViewUrl(List<BinderFolder> folders, List<BinderFile> files,
                            List<BinderPage> pages, List<String> emails,
                            String emailNote, Callback<Void> callback);

    void requestPublicViewUrl(BinderFolder folder, OnRequestPublicViewUrlCallback callback);

    void requestPublicViewUrl(List<BinderFolder> folders, OnRequestPublicViewUrlCallback callback);

    void requestPublicViewUrl(List<BinderFile> files, List<BinderPage> pages,
                              OnRequestPublicViewUrlCallback callback);

    /**
     * Each method receives only the items affected by one change, and the order-updated events
     * carry no items; file order is scoped to a folder.
     */
    interface OnBinderFilePageCallback {
        void onBinderFilesCreated(List<BinderFile> files);

        void onBinderFilesUpdated(List<BinderFile> files);

        void onBinderFilesDeleted(List<BinderFile> files);

        void onBinderPagesCreated(List<BinderPage> pages);

        void onBinderPagesUpdated(List<BinderPage> pages);

        void onBinderPagesDeleted(List<BinderPage> pages);

        void onBinderPageOrderUpdated();

        void onBinderFileOrderUpdated(BinderFolder folder);
    }

    /**
     * An implementer must handle both the file and page events it inherits and the folder events
     * declared here.
     */
    interface OnBinderFileFolderCallback extends OnBinderFilePageCallback {
        void onBinderFoldersCreated(List<BinderFolder> folders);

        void onBinderFoldersUpdated(List<BinderFolder> folders);

        void onBinderFoldersDeleted(List<BinderFolder> folders);
    }

    interface OnSignatureFileCallback {
        void onSignatureFilesCreated(List<SignatureFile> signatureFiles);

        void onSignatureFilesUpdated(List<SignatureFile> signatureFiles);

        void onSignatureFilesDeleted(List<SignatureFile> signatureFiles);
    }
}
