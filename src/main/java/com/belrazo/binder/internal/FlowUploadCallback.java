/*
 * Continues a clip upload once its flow object exists. The returned flow seeds a new flow
 * interactor, the clip preview shows progress, and the file at the stored media path and name is
 * uploaded. A progress-dismissing callback handles the upload result.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.interactor.BinderFlowInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.base.MvpView;

public final class FlowUploadCallback implements Interactor.Callback<BinderFlow> {
    public final BinderOpenCallback owner;

    public FlowUploadCallback(BinderOpenCallback binderOpenCallback) {
        owner = binderOpenCallback;
    }

    @Override
    public final void onCompleted(BinderFlow binderFlow) {
        // A null flow ends here with no callback at all, so progress is neither shown nor
        // dismissed.
        if (binderFlow != null) {
            ClipPreviewPresenterImpl presenterImpl = owner.owner;
            MediaInfo2 mediainfo = owner.callback;

            // Init flow interactor
            BinderFlowInteractorImpl interactor = new BinderFlowInteractorImpl();
            interactor.init(binderFlow, null, null, null, null);

            // Update view
            MvpView view = presenterImpl.clipPreview;
            if (view != null) {
                view.showProgress();
            }

            // Upload clip file
            interactor.uploadClipFile(null, mediainfo.path, mediainfo.name, new DismissProgressCallback(presenterImpl));

        }
    }

    @Override
    public final void onError(int health, String reason) {
        // Errors go through the same progress-dismissing callback that the upload result uses.
        new DismissProgressCallback(owner.owner).onError(health, reason);
    }
}
