package com.belrazo.binder.ui.flow.file;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.ui.base.MvpView;

public interface FileFlowDetailsView extends MvpView {

    void notifyBaseObjectDelete();

    void notifyBaseObjectUpdate();

    void onPagePublicViewUrlRequestFailed(int i, String str);

    void onPagePublicViewUrlRequestSuccess(BinderPage binderPage, String str, String str2, String str3);

    void onRequestDownloadUrlFailed(int i, String str);

    void onRequestDownloadUrlSuccess(String downloadUrl, String fileName);

    void onResourcePublicViewUrlRequestFailed(int i, String str);

    void onResourcePublicViewUrlRequestSuccess(BinderFile binderFile, String str, String str2, String str3);
}
