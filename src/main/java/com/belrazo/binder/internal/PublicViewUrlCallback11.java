/*
 * Passes the result of a public-view URL request back to the owning folder-share callback. A
 * failure is logged and forwarded as an error with the same code and message. A success is wrapped
 * as ShareData built from the public-view and download URLs.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.OnRequestPublicViewUrlCallback;
import com.belrazo.sdk.chat.model.ShareData;
import com.belrazo.util.Log;

public final class PublicViewUrlCallback11 implements OnRequestPublicViewUrlCallback {
    public final FolderShareCallback owner;
    public PublicViewUrlCallback11(FolderShareCallback folderShareCallback) {
        this.owner = folderShareCallback;
    }
    @Override
    public final void onRequestPublicViewUrlFailed(int i, String message) {
        Log.e("FolderRepoImpl", "shareFiles requestPublicViewUrl(), code={}, message={}", Integer.valueOf(i), message);
        owner.callback.onError(i, message);
    }

    @Override
    public final void onRequestPublicViewUrlSuccess(String url, String publicViewUrl, String downloadUrl) {
        Log.i("FolderRepoImpl", "shareFiles() done with download url = {}", downloadUrl);
        // Only publicViewUrl and downloadUrl go into ShareData; the first url argument is not
        // passed on.
        owner.callback.onCompleted(new ShareData(publicViewUrl, downloadUrl));
    }
}
