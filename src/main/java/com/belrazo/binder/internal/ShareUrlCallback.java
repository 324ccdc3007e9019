/*
 * Completes a file share when the public view URL request finishes, passing the outcome to the
 * callback held by the owning ShareFilesCallback.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.OnRequestPublicViewUrlCallback;
import com.belrazo.sdk.chat.model.ShareData;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class ShareUrlCallback implements OnRequestPublicViewUrlCallback {
    public final ShareFilesCallback repo;

    public ShareUrlCallback(ShareFilesCallback shareFilesCallback) {
        this.repo = shareFilesCallback;
    }

    @Override
    public final void onRequestPublicViewUrlFailed(int code, String message) {
        Log.e("FileRepoImpl", "shareFiles requestPublicViewUrl(), code={}, message={}", Integer.valueOf(code), message);
        // The code is converted first and the message is rebuilt from the converted code, so the
        // original message only reaches the log.
        code = ErrorCodeUtils.convertToSDKErrorCode(code);
        message = ErrorCodeUtils.convertToSDKErrorMessage(code);
        this.repo.callback.onError(code, message);
    }

    @Override
    public final void onRequestPublicViewUrlSuccess(String id, String url, String downloadUrl) {
        Log.i("FileRepoImpl", "shareFiles() done with download url = {}", downloadUrl);
        // Both the view URL and the download URL go into ShareData; the id is not used.
        this.repo.callback.onCompleted(new ShareData(url, downloadUrl));
    }
}
