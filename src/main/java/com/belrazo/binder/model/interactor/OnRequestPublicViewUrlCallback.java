package com.belrazo.binder.model.interactor;

public interface OnRequestPublicViewUrlCallback {
    void onRequestPublicViewUrlFailed(int errorCode, String errorMsg);
    void onRequestPublicViewUrlSuccess(String viewUrl, String pictureUrl, String downloadUrl);
}
