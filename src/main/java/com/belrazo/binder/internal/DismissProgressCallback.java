/*
 * Closes the host's clip preview once an operation ends. On success and on failure alike, it hides
 * the progress indicator and dismisses the preview if one is still attached.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.interactor.Interactor;

public final class DismissProgressCallback implements Interactor.Callback {
    public final ClipPreviewPresenterImpl host;

    /**
     * @param host of ClipPreviewPresenterImpl
     */
    public DismissProgressCallback(ClipPreviewPresenterImpl host) {
        this.host = host;
    }

    @Override
    public void onCompleted(Object response) {
        BinderReference binderReference = (BinderReference) response;
        // The preview may already be gone, and then both calls are skipped.
        if (host.clipPreview != null) {
            host.clipPreview.hideProgress();
            host.clipPreview.dismiss();
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        // Failure is handled exactly like success, and no error is shown.
        if (host.clipPreview != null) {
            host.clipPreview.hideProgress();
            host.clipPreview.dismiss();
        }
    }
}
