package com.belrazo.binder.ui.chooser.folder;

import com.belrazo.binder.ui.base.MvpPresenter;

public interface SelectFolderPresenter extends MvpPresenter<SelectFolderView, Object> {
}
