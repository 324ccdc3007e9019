package com.belrazo.binder.ui.flow.puretodo;

import com.belrazo.binder.ui.base.MvpView;

public interface PureTodoDetailsView extends MvpView {

    void selectTargetBinder(boolean includeCurrentBinder);

    void showCopySuccessMessage();

    void showMoveSuccessMessage();
}
