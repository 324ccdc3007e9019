package com.belrazo.binder.ui.files;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface FilesView extends MvpView {

    void addPageButtonClicked();

    void beforeFolderOpened(BinderFolder folder);

    void cancelButtonPressed();

    void navigateTo(BinderFolder folder);

    void notifyFilesItemsAdded(List<BinderFile> files);

    void notifyFilesItemsDeleted(List<BinderFile> files);

    void notifyFilesItemsUpdated(List<BinderFile> conversionFile);

    void notifyFilesOrderUpdated();

    void notifyFolderChanged(BinderFolder oldFolder, BinderFolder newFolder);

    void notifyFolderItemsAdded(List<BinderFolder> folders);

    void notifyFolderItemsDeleted(List<BinderFolder> folders);

    void notifyFolderItemsUpdated(List<BinderFolder> folders);

    void notifyPagesItemsDeleted(List<BinderPage> binderPages);

    void onFileCopyFailed();

    void onFileCopySuccess(UserBinder to);

    void onFileFolderRequestPublicViewUrlFailed(Object folderOrFile, int errorCode, String errorMsg);

    void onFileFolderRequestPublicViewUrlSuccess(Object folderOrFile, String shortUrl, String url, String password);

    void onFileMoveFailed();

    void onFileMoveSuccess(UserBinder toBinder);

    void onRequestDownloadUrlFailed(int errorCode, String errorMsg);

    void onRequestDownloadUrlSuccess(String url, String fileName);

    void onSignatureFilesDeleted(List<SignatureFile> files);

    void reloadBinderMembers(List users);

    void reloadBots(List bots);

    void setListItems(List<BinderFolder> folders, List<BinderFile> files, boolean isSignList, boolean hasUnRead, long lastSignModifiedTime);

    void showFileWasDeletedError();

    void showFooter(boolean show);

    void showGenericError();

    void updateViewsAfterRoleChange();
}
