package com.belrazo.binder.ui.webclip;

import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.MvpView;

public interface WebClipPresenter extends MvpPresenter<MvpView, Object> {

    void createUrlFile(String descriptionUrl, BinderFolder targetFolder, String fileTitle);

    void createImageFile(BinderFolder targetFolder, String fileName, String localPath, long nPageWidth, long nPageHeight, String restSrc, String path);
}
