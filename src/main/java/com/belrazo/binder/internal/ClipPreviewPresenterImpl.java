/*
 * Presents the clip preview screen: initialize stores the binder object and creates a file import
 * interactor bound to it, onViewCreate and onViewDestroy attach and detach the view, and cleanup
 * releases both interactors. save loads the object's user binder through a fresh binder
 * interactor, and BinderOpenCallback, which carries the destination and the clip, handles the
 * result. share checks the clip's file size and, when the import interactor exists, shows progress
 * and asks it to create a clip file, reporting to ClipFileCallback. save needs initialize to have
 * run first, because it reads binderObject without a null check.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.FileImportInteractorImpl;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.pageview.preview.ClipPreview;
import com.belrazo.binder.ui.pageview.preview.ClipPreviewPresenter;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.util.Log;

/**
 * An implementation object for ClipPreview screen's Presenter
 */
public final class ClipPreviewPresenterImpl implements ClipPreviewPresenter {

    public static final int DEFAULT_CODE = 0;

    public BinderObject binderObject;
    public ClipPreview clipPreview;
    public BinderInteractorImpl binderInteractor;
    /**
     * Created in initialize and cleared in cleanup; share does nothing while it is null.
     */
    public FileImportInteractorImpl fileImportInteractor;

    @Override
    public void initialize(BinderObject entity) {
        binderObject = entity;
        fileImportInteractor = new FileImportInteractorImpl();
        fileImportInteractor.init(binderObject);
    }

    @Override
    public void onViewCreate(ClipPreview view) {
        clipPreview = view;
    }

    @Override
    public void onViewDestroy() {
        // share skips the progress display while no view is attached, so clearing the view here is
        // enough to keep that path away from the UI.
        clipPreview = null;
    }

    @Override
    public void cleanup() {
        fileImportInteractor = null;

        // The binder interactor only exists once save has run, so it may still be null here.
        if (binderInteractor != null) {
            binderInteractor.cleanup();
            binderInteractor = null;
        }
    }

    @Override
    public void save(MediaInfo2 clipInfo, EntityBase destBinderObject) {
        if (clipInfo == null) {
            Log.w("xk", "<clip> cannot be null!");
            return;
        }

        Log.i("xk", "save(), clip info: {}", clipInfo);

        // Each save replaces any earlier binder interactor, and the earlier one is cleaned up
        // first.
        if (binderInteractor != null) {
            binderInteractor.cleanup();
        }
        binderInteractor = new BinderInteractorImpl();
        binderInteractor.init(new BinderOpenCallback(this, destBinderObject, clipInfo));
        // The loaded user binder reaches BinderOpenCallback, which holds this presenter, the
        // destination object and the clip info.
        binderInteractor.load(binderObject.getUserBinder(), null);
    }

    @Override
    public void share(MediaInfo2 clipInfo, BinderFolder parentFolder) {
        if (clipInfo == null) {
            Log.w("xk", "<clip> cannot be null!");
            return;
        }

        // A true result from checkFileSize is treated as over the size limit: the share stops with
        // only a warning logged, and the view is not told.
        if (UserCapUtil.checkFileSize(clipInfo.path)) {
            Log.w("xk", "share: exceed max file size!");
            return;
        }

        Log.i("xk", "save(), clip info: {}", clipInfo);

        if (fileImportInteractor != null) {

            if (clipPreview != null) {
                clipPreview.showProgress();
            }

            // The clip's path, name, width, height, background, thumbnail and length are passed
            // through unchanged, and the outcome goes to ClipFileCallback, which is built with
            // this presenter.
            fileImportInteractor.createClipFile(parentFolder, clipInfo.path, clipInfo.name, clipInfo.width, clipInfo.height, clipInfo.backgroundPath, clipInfo.thumbnailPath, clipInfo.length, false, new ClipFileCallback(this));
        }
    }
}
