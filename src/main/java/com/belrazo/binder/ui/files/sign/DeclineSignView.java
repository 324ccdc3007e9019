package com.belrazo.binder.ui.files.sign;

import com.belrazo.binder.ui.base.MvpView;

public interface DeclineSignView extends MvpView {

    void declineSignSuccess();

    void showFileWasDeletedError();

    void showGenericError();
}
