/*
 * Drives a folder picker inside a binder. initialize builds the interactors from a BinderObject
 * and passes the presenter to the bus instance, onViewCreate shows progress and loads the binder
 * through FolderBinderCallback, and openFolder moves into a folder and subscribes to its
 * subfolders and files. onFolderSelected builds an ActionEvent carrying the current folder as a
 * parcel and passes it to the bus instance. The two atomic references hold the current folder's
 * children and are set to null on every folder change and on cleanup. initialize must run before
 * onViewCreate and openFolder, since both use the interactors it creates.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.base.MvpView;
import android.os.Bundle;
import android.os.Parcelable;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractor;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.chooser.folder.SelectFolderPresenter;
import com.belrazo.binder.ui.chooser.folder.SelectFolderView;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.vo.BinderFolderVO;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.parceler.Parcels;

/**
 * Presenter that lets the user browse and pick a binder folder.
 */
public final class BinderFolderSelectPresenter extends MvpPresenterBase<SelectFolderView, Object> implements SelectFolderPresenter, BinderFileFolderInteractor.OnBinderFileFolderCallback {
    public static final int NO_VALUE = 0;

    public BinderFileFolderInteractorImpl fileFolderInteractor;
    public BinderInteractorImpl binderInteractor;
    /**
     * Folder being viewed. It is null until openFolder runs and again after cleanup, and it is the
     * parent used by createFolder and by the filter in onBinderFoldersCreated.
     */
    public BinderFolder currentFolder;
    public String objectId;
    /**
     * Children of currentFolder. openFolder sets both lists to null before subscribing, so lists
     * from the previous folder are never shown.
     */
    public final AtomicReference<List<BinderFolder>> subFolders = new AtomicReference<>();
    public final AtomicReference<List<BinderFile>> subFiles = new AtomicReference<>();

    @Override
    public void initialize(Object object) {
        BinderObject binderObject = (BinderObject) object;
        this.fileFolderInteractor = new BinderFileFolderInteractorImpl();
        this.fileFolderInteractor.init(binderObject, this, null);
        // The call made here is matched by the f call in cleanup, so the two stay paired.
        BusProvider.getInstance().d((this));
        this.binderInteractor = new BinderInteractorImpl();
        this.objectId = binderObject.getObjectId();
    }

    @Override
    public void cleanup() {
        // The interactors are cleaned up and set to null, so createFolder does nothing after
        // cleanup.
        super.cleanup();
        if (fileFolderInteractor != null) {
            fileFolderInteractor.cleanup();
            fileFolderInteractor = null;
        }
        if (binderInteractor != null) {
            binderInteractor.cleanup();
            binderInteractor = null;
        }
        currentFolder = null;
        objectId = null;
        subFolders.set(null);
        subFiles.set(null);

        BusProvider.getInstance().f((this));
    }

    @Override
    public void onViewCreate(SelectFolderView view) {
        super.onViewCreate(view);
        // Progress stays visible until openFolder or another callback hides it.
        mView.showProgress();
        binderInteractor.init(new FolderBinderCallback(this));
        binderInteractor.load(objectId, null);
    }

    @Override
    public void openFolder(BinderFolder folder) {
        // The previous folder is kept so the view gets both old and new. For example, moving from
        // the top level (null) into a folder passes null, then that folder.
        BinderFolder prevFolder = currentFolder;
        currentFolder = folder;
        if (mView != null) {
            mView.navigateTo(folder);
            mView.notifyFolderChanged(prevFolder, folder);
        }
        subFolders.set(null);
        subFiles.set(null);
        // Subscriptions are made after the lists are cleared, so only their callbacks can refill
        // them for the new folder.
        fileFolderInteractor.subscribeSubFolders(currentFolder, new SubFoldersCallback2(this));
        fileFolderInteractor.subscribeSubFiles(currentFolder, new SubFilesCallback2(this));
        if (mView != null) {
            mView.hideProgress();
            // Read right after subscribing, each list stays null unless something set it during
            // the subscribe calls.
            mView.setListItems(subFolders.get(), subFiles.get());
        }
    }

    @Override
    public void createFolder(String name) {
        if (fileFolderInteractor != null) {
            if (mView != null) {
                mView.showProgress();
            }
            // The new folder is created under currentFolder, which is passed as is, even when
            // null.
            fileFolderInteractor.createFolder(name, currentFolder, new SelectFolderCallback(this));
        }
    }

    @Override
    public void onFolderSelected(UserBinder binder, Bundle extraData) {
        // extraData must not be null and is modified in place. Bundle.getInt gives 0 when
        // action_id is absent.
        int action = extraData.getInt("action_id");
        ActionEvent event = new ActionEvent(binder, action);
        BinderFolder folder = currentFolder;
        // With no current folder, the event carries no BinderFolderVO extra.
        if (folder != null) {
            BinderFolderVO folderVO = new BinderFolderVO();
            folderVO.copyFrom(folder);
            Parcelable parcelable = Parcels.wrap(folderVO);
            extraData.putParcelable("BinderFolderVO", parcelable);
        }
        event.setArguments(extraData);
        BusProvider.getInstance().c(event);
    }

    @Override
    public void onBinderFoldersUpdated(List<BinderFolder> folders) {

    }

    @Override
    public void onBinderFoldersDeleted(List<BinderFolder> folders) {

    }

    @Override
    public void onBinderFoldersCreated(List<BinderFolder> folders) {
        if (folders == null || folders.isEmpty()) {
            return;
        }
        // Removes, through the iterator and so from the caller's list, null entries and folders
        // whose parent is not currentFolder. The view then hears only of folders created directly
        // in the folder being viewed.
        Iterator<BinderFolder> iterator = folders.iterator();
        while (iterator.hasNext()) {
            BinderFolder folder = iterator.next();
            if (folder == null) {
                iterator.remove();
            } else {
                EntityBase parent = folder.getParent();
                // The identity test covers a null parent while currentFolder is also null, which
                // is the top level. Otherwise equals decides, so a folder created inside another
                // folder is dropped.
                if (currentFolder != parent && (parent == null || !parent.equals(currentFolder))) {
                    iterator.remove();
                }
            }
        }
        if (mView != null) {
            // The view is notified even when every entry was removed, in which case it gets an
            // empty list.
            mView.notifyFolderItemsAdded(folders);
        }
    }

    @Override
    public void onBinderFilesUpdated(List<BinderFile> files) {

    }

    @Override
    public void onBinderFilesDeleted(List<BinderFile> files) {

    }

    @Override
    public void onBinderFilesCreated(List<BinderFile> files) {

    }

    @Override
    public void onBinderFileOrderUpdated(BinderFolder folder) {

    }

    @Override
    public void onBinderPagesUpdated(List<BinderPage> pages) {

    }

    @Override
    public void onBinderPagesDeleted(List<BinderPage> pages) {

    }

    @Override
    public void onBinderPagesCreated(List<BinderPage> pages) {

    }

    @Override
    public void onBinderPageOrderUpdated() {

    }

    /**
     * Static accessors give callbacks the presenter's mView; all five return the same field.
     */
    public static MvpView getViewForChecklist(BinderFolderSelectPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView getViewForFiles(BinderFolderSelectPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView getViewForFolderCreate(BinderFolderSelectPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView getViewForSelection(BinderFolderSelectPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView getViewForSubFolders(BinderFolderSelectPresenter presenter) {
        return presenter.mView;
    }
}
