package com.belrazo.binder.ui.flow.file;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.ui.base.MvpView;

public interface FileFlowDetailsView extends MvpView {

    void notifyBaseObjectDelete();

    void notifyBaseObjectUpdate();

    void onPagePublicViewUrlRequestFailed(int errorCode, String message);

    void onPagePublicViewUrlRequestSuccess(BinderPage binderPage, String url, String binderId, String binderName);

    void onRequestDownloadUrlFailed(int errorCode, String message);

    void onRequestDownloadUrlSuccess(String downloadUrl, String fileName);

    void onResourcePublicViewUrlRequestFailed(int errorCode, String message);

    void onResourcePublicViewUrlRequestSuccess(BinderFile binderFile, String url, String binderId, String binderName);
}
