package com.belrazo.binder.ui.pageview.preview;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.ui.base.MvpView;

public interface ClipPreview extends MvpView {

    void dismiss();

    void showClipFile(BinderFile file);
}
