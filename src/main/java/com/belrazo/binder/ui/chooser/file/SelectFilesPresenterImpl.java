/*
 * Lets the user pick files from one binder object by listing the folders and files of the folder
 * currently open. initialize stores the object and creates both interactors, and onViewCreate then
 * starts the load through the binder interactor. Each change notification from the file/folder
 * interactor reloads the listing of currentFolder, and openFolder and onBack move currentFolder
 * and reload it. Picked files leave as an ActionEvent posted on the shared bus. cleanup releases
 * both interactors and clears the shared state, so initialize must run again before any further
 * load.
 */
package com.belrazo.binder.ui.chooser.file;

import android.os.Bundle;

import com.belrazo.binder.internal.FileSubscriber;
import com.belrazo.binder.internal.SelectFilesBinderCallback;
import com.belrazo.binder.internal.SubFolderCallback;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractor;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.files.DecoratedFile;
import com.belrazo.util.Log;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class SelectFilesPresenterImpl extends MvpPresenterBase<SelectFilesView, BinderObject> implements SelectFilesPresenter,
        BinderFileFolderInteractor.OnBinderFileFolderCallback {

    /**
     * Set by initialize; fileFolderInteractor is bound to it and objectId is copied from it.
     */
    public BinderObject binder;
    public BinderFileFolderInteractorImpl fileFolderInteractor;
    public BinderInteractorImpl binderInteractor;

    public String objectId;
    /**
     * Changed only by openFolder and cleared by cleanup; a null value is passed unchanged to both
     * subscribe calls.
     */
    public BinderFolder currentFolder = null;
    /**
     * Lists read by getFoldersAndFiles when it fills the view; each reload first resets both to
     * null.
     */
    public final AtomicReference<List<BinderFolder>> folders = new AtomicReference<>();
    public final AtomicReference<List<BinderFile>> files = new AtomicReference<>();

    /**
     * Each interactor is cleaned up before the reference is dropped, and the null checks make a
     * repeated call, or a call before initialize, skip them.
     */
    @Override
    public void cleanup() {
        super.cleanup();
        if (fileFolderInteractor != null) {
            fileFolderInteractor.cleanup();
            fileFolderInteractor = null;
        }
        if (binderInteractor != null) {
            binderInteractor.cleanup();
            binderInteractor = null;
        }
        this.currentFolder = null;
        this.objectId = null;
        this.folders.set(null);
        this.files.set(null);
    }

    /**
     * Shows progress, clears both lists, subscribes to the sub-folders and sub-files of
     * currentFolder, then hides progress and gives the view whatever the two references hold at
     * that moment. Clearing first keeps lists from a previously open folder out of the view. The
     * view calls are skipped while no view is attached, but the subscriptions still run.
     * fileFolderInteractor must exist, so initialize has to come first.
     */
    public void getFoldersAndFiles() {
        Log.i("SelectFilesPresenterImpl", "getFoldersAndFiles");
        if (mView != null) {
            mView.showProgress();
        }

        this.folders.set(null);
        this.files.set(null);
        fileFolderInteractor.subscribeSubFolders(currentFolder, new SubFolderCallback(SelectFilesPresenterImpl.this));
        fileFolderInteractor.subscribeSubFiles(currentFolder, new FileSubscriber(SelectFilesPresenterImpl.this));

        if (mView != null) {
            mView.hideProgress();
            mView.setListItems(folders.get(), files.get());
        }
    }

    /**
     * Called from onViewCreate; it depends on initialize having created binderInteractor and set
     * objectId, and it registers the callback through init before calling load.
     */
    public void loadData() {
        binderInteractor.init(new SelectFilesBinderCallback(this));
        binderInteractor.load(this.objectId, null);
    }

    /**
     * Moves up one level only when an open folder has a parent. It returns true in every case,
     * including at the top, where nothing changes.
     */
    @Override
    public boolean onBack() {
        if (this.currentFolder != null && this.currentFolder.getParent() != null) {
            openFolder(this.currentFolder.getParent());
        }
        return true;
    }

    /**
     * Every change notification below, whether about files, folders or pages, ignores its
     * arguments and reloads the whole listing of currentFolder.
     */
    @Override
    public void onBinderFileOrderUpdated(BinderFolder folder) {
        getFoldersAndFiles();
    }

    @Override
    public void onBinderFilesCreated(List<BinderFile> files) {
        getFoldersAndFiles();
    }

    @Override
    public void onBinderFilesDeleted(List<BinderFile> files) {
        getFoldersAndFiles();
    }

    @Override
    public void onBinderFilesUpdated(List<BinderFile> files) {
        getFoldersAndFiles();
    }

    @Override
    public void onBinderFoldersCreated(List<BinderFolder> folders) {
        getFoldersAndFiles();
    }

    @Override
    public void onBinderFoldersDeleted(List<BinderFolder> folders) {
        getFoldersAndFiles();
    }

    @Override
    public void onBinderFoldersUpdated(List<BinderFolder> folders) {
        getFoldersAndFiles();
    }

    @Override
    public void onBinderPageOrderUpdated() {
        getFoldersAndFiles();
    }

    @Override
    public void onBinderPagesCreated(List<BinderPage> pages) {
        getFoldersAndFiles();
    }

    @Override
    public void onBinderPagesDeleted(List<BinderPage> pages) {
        getFoldersAndFiles();
    }

    @Override
    public void onBinderPagesUpdated(List<BinderPage> pages) {
        getFoldersAndFiles();
    }

    /**
     * The Bundle must not be null. The action id comes from its "action_id" key, and Bundle.getInt
     * gives 0 when that key is missing. The same bundle is attached both as the tag and as the
     * arguments before the event is handed to the bus instance.
     */
    @Override
    public void onFilesSelected(List<DecoratedFile> decoratedFiles, Bundle arguments) {
        ActionEvent event = new ActionEvent(decoratedFiles, arguments.getInt("action_id"));
        event.setTag(arguments);
        event.setArguments(arguments);
        BusProvider.getInstance().c(event);
    }

    /**
     * Any folder, including null, becomes currentFolder before the reload, so both subscriptions
     * target it.
     */
    @Override
    public void openFolder(BinderFolder folder) {
        this.currentFolder = folder;
        getFoldersAndFiles();
    }

    /**
     * Must run before onViewCreate. It binds a new file/folder interactor to this binder with this
     * presenter as its callback, creates the binder interactor without initialising it, and copies
     * the object id that loadData later loads.
     */
    @Override
    public void initialize(BinderObject binder) {
        this.binder = binder;
        this.fileFolderInteractor = new BinderFileFolderInteractorImpl();
        this.fileFolderInteractor.init(this.binder, this, null);
        binderInteractor = new BinderInteractorImpl();
        this.objectId = binder.getObjectId();
    }

    /**
     * The load starts only after the base class has attached the view.
     */
    @Override
    public void onViewCreate(SelectFilesView view) {
        super.onViewCreate(view);
        this.loadData();
    }
}
