package com.belrazo.binder.ui.files2;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.MvpView;

/**
 * Contract for the file info screen.
 */
public interface FileInfoContract {
    interface View extends MvpView {
        void showFileInfo(BinderFile file);
    }

    /** Initialized with the file. */
    interface Presenter extends MvpPresenter<MvpView, Object> {
    }
}
