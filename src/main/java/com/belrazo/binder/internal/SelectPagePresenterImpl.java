/*
 * Lets a view browse the folders and files of one binder object and publish a selection as an
 * event. initialize must run first: it casts the input to BinderObject, creates both interactors
 * and stores the object id, which onViewCreate then loads through binderInteractor with a
 * SelectFilesBinderCallback. openFolder and onBack change currentFolder and call
 * loadFoldersAndFiles. That method clears foldersRef and filesRef, subscribes to the folder's
 * subfolders and files with callbacks that hold this presenter, then passes whatever the
 * references contain to the view. Every file, folder and page change reported by the file-folder
 * interactor triggers the same reload. cleanup releases both interactors and clears the stored
 * state.
 */
package com.belrazo.binder.internal;

import android.os.Bundle;

import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractor;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.chooser.file.SelectPagePresenter;
import com.belrazo.binder.ui.chooser.file.SelectPageView;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.util.Log;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class SelectPagePresenterImpl
        extends MvpPresenterBase<MvpView, Object>
        implements SelectPagePresenter, BinderFileFolderInteractor.OnBinderFileFolderCallback {

    public static final int DEFAULT_VALUE = 0;

    public String objectId;

    public BinderObject binderObject;

    public BinderInteractorImpl binderInteractor;

    public BinderFileFolderInteractorImpl fileFolderInteractor;

    public BinderFolder currentFolder = null;

    /**
     * Both references are reset before each subscription and read straight after the subscribe
     * calls. The view therefore gets whatever value is present at that moment, possibly null.
     */
    public final AtomicReference<List> foldersRef = new AtomicReference<>();
    public final AtomicReference<List> filesRef = new AtomicReference<>();

    @Override
    public void initialize(Object input) {
        binderObject = (BinderObject) input;
        fileFolderInteractor = new BinderFileFolderInteractorImpl();
        // Passing this registers the presenter for the on* change callbacks further down.
        fileFolderInteractor.init(binderObject, this, null);
        binderInteractor = new BinderInteractorImpl();
        objectId = binderObject.getObjectId();
    }

    @Override
    public void onFilesSelected(List selectedFiles, Bundle input) {
        // input must be non-null. Bundle.getInt returns 0 when "action_id" is missing.
        ActionEvent e = new ActionEvent(selectedFiles, input.getInt("action_id"));
        // The whole bundle travels with the event as its tag.
        e.setTag(input);
        BusProvider.getInstance().c(e);
    }

    @Override
    public void onViewCreate(MvpView view) {
        super.onViewCreate(view);
        // Needs initialize to have run first; otherwise binderInteractor is null and this throws.
        binderInteractor.init(new SelectFilesBinderCallback(this));
        binderInteractor.load(objectId, null);
    }

    @Override
    public void openFolder(BinderFolder folder) {
        // Any folder, null included, becomes current, and the reload lists its contents.
        currentFolder = folder;
        loadFoldersAndFiles();
    }

    @Override
    public boolean onBack() {
        // With no folder open, or at a folder without a parent, nothing reloads. true is returned
        // in every case.
        if (currentFolder != null && currentFolder.getParent() != null) {
            currentFolder = currentFolder.getParent();
            loadFoldersAndFiles();
        }
        return true;
    }

    @Override
    public void cleanup() {
        super.cleanup();
        // The interactors are nulled after cleanup, so a second cleanup call skips them.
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
        foldersRef.set(null);
        filesRef.set(null);
    }

    public void loadFoldersAndFiles() {
        Log.i("tr0", "getFoldersAndFiles");
        // Progress is shown only while a view is attached.
        MvpView view = mView;
        if (view != null) {
            ((SelectPageView) view).showProgress();
        }
        foldersRef.set(null);
        filesRef.set(null);
        // fileFolderInteractor is dereferenced here, so a reload after cleanup throws.
        fileFolderInteractor.subscribeSubFolders(currentFolder, new SubFoldersCallback3(this));
        fileFolderInteractor.subscribeSubFiles(currentFolder, new SubFilesCallback3(this));
        MvpView view2 = mView;
        // Progress is hidden and both lists are handed to the view in one step.
        if (view2 != null) {
            ((SelectPageView) view2).hideProgress();
            ((SelectPageView) mView).setListItems(foldersRef.get(), filesRef.get());
        }
    }

    @Override
    public void onBinderFileOrderUpdated(BinderFolder folder) {
        // This and each change callback below ignore their arguments and simply reload the current
        // folder's listing.
        loadFoldersAndFiles();
    }

    @Override
    public void onBinderFilesCreated(List files) {
        loadFoldersAndFiles();
    }

    @Override
    public void onBinderFilesDeleted(List files) {
        loadFoldersAndFiles();
    }

    @Override
    public void onBinderFilesUpdated(List files) {
        loadFoldersAndFiles();
    }

    @Override
    public void onBinderFoldersCreated(List folders) {
        loadFoldersAndFiles();
    }

    @Override
    public void onBinderFoldersDeleted(List folders) {
        loadFoldersAndFiles();
    }

    @Override
    public void onBinderFoldersUpdated(List folders) {
        loadFoldersAndFiles();
    }

    @Override
    public void onBinderPageOrderUpdated() {
        loadFoldersAndFiles();
    }

    @Override
    public void onBinderPagesCreated(List pages) {
        loadFoldersAndFiles();
    }

    @Override
    public void onBinderPagesDeleted(List pages) {
        loadFoldersAndFiles();
    }

    @Override
    public void onBinderPagesUpdated(List pages) {
        loadFoldersAndFiles();
    }
}
