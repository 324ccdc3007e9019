package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.flow.FlowDetailsView;
import com.belrazo.util.Log;

/**
 * Outcome of a video attached to a flow: the large-file alert is dismissed either way, and a
 * failure opens the upload error dialog.
 */
public final class CreateVideoCallback implements Interactor.Callback<BinderFile> {
    public final FlowDetailsPresenter presenter;

    public CreateVideoCallback(FlowDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted(BinderFile file) {
        if (FlowDetailsPresenter.getViewOnUploadCompleted(presenter) != null) {
            ((FlowDetailsView) FlowDetailsPresenter.getViewForDismissOnUploadCompleted(presenter)).dismissLargerFileAlertDialog();
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("y1", "createVideoFile onError(), errorCode={}, message={}", Integer.valueOf(errorCode), message);
        if (FlowDetailsPresenter.getViewOnUploadError(presenter) != null) {
            ((FlowDetailsView) FlowDetailsPresenter.getViewForDismissOnUploadError(presenter)).dismissLargerFileAlertDialog();
            ((FlowDetailsView) FlowDetailsPresenter.getViewForErrorDialog(presenter)).showUploadFileErrorDialog(errorCode, message);
        }
    }
}
