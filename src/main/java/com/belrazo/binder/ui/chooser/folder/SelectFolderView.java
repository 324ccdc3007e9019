package com.belrazo.binder.ui.chooser.folder;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.ui.base.MvpView;

import java.util.List;

/**
 * The folder chooser screen as its presenter (BinderFolderSelectPresenter) drives it.
 */
public interface SelectFolderView extends MvpView {
    void navigateTo(BinderFolder folder);

    void notifyFolderChanged(BinderFolder prevFolder, BinderFolder folder);

    void setListItems(List<BinderFolder> folders, List<BinderFile> files);

    void notifyFolderItemsAdded(List<BinderFolder> folders);

    void loadFiles(BinderFolder folder);
}
