package com.belrazo.binder.ui.chooser.file;

import android.os.Bundle;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface SelectPagePresenter extends MvpPresenter<MvpView, Object> {

    void openFolder(BinderFolder folder);

    void onFilesSelected(List selectedFiles, Bundle input);

    boolean onBack();
}
