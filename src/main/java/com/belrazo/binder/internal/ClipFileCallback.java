/*
 * Handles the result of creating a clip file for the clip preview presenter: on success the
 * preview shows the new file and closes, and on failure it only hides its progress indicator.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class ClipFileCallback implements Interactor.Callback {

    public final ClipPreviewPresenterImpl owner;

    public ClipFileCallback(ClipPreviewPresenterImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted(Object result) {
        BinderFile clipFile = (BinderFile) result;
        Log.i("xk", "createClipFile(), response = {}", clipFile);
        // The preview may be null, and the result is then only logged.
        if (owner.clipPreview != null) {
            owner.clipPreview.hideProgress();
            owner.clipPreview.showClipFile(clipFile);
            owner.clipPreview.dismiss();
        }
    }

    @Override
    public void onError(int errorCode, String errMsg) {
        Log.e("xk", "createClipFile(), errorCode = {}, message = {}", errorCode, errMsg);
        if (owner.clipPreview != null) {
            owner.clipPreview.hideProgress();
        }
    }
}
