/*
 * Holds one file and pushes it to the view as soon as the view registers; initialize must run
 * first, or showFileInfo receives null.
 */
package com.belrazo.binder.ui.files2;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.ui.base.MvpView;

public final class FileInfoPresenter implements FileInfoContract.Presenter {

    public BinderFile mFile;
    public FileInfoContract.View mView;

    @Override
    public final void initialize(Object args) {
        mFile = (BinderFile) args;
    }

    @Override
    public final void onViewCreate(MvpView view) {
        mView = (FileInfoContract.View) view;
        mView.showFileInfo(mFile);
    }

    @Override
    public final void onViewDestroy() {
        // Drops the view reference; cleanup has nothing to release.
        mView = null;
    }

    @Override
    public final void cleanup() {
    }
}
