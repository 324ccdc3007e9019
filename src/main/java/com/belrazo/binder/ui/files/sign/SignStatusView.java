package com.belrazo.binder.ui.files.sign;

import com.belrazo.binder.ui.base.MvpView;

/**
 * The view of a signature file's status, as SignStatusPresenterImpl drives it.
 */
public interface SignStatusView extends MvpView {

    void showFileWasDeletedError();
}
