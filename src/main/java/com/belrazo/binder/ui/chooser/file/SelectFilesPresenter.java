package com.belrazo.binder.ui.chooser.file;

import android.os.Bundle;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.files.DecoratedFile;
import java.util.List;

public interface SelectFilesPresenter extends MvpPresenter<SelectFilesView, BinderObject> {

    void onFilesSelected(List<DecoratedFile> decoratedFiles, Bundle arguments);

    void openFolder(BinderFolder folder);

    /** Goes up one folder; true when the back press was handled. */
    boolean onBack();
}
