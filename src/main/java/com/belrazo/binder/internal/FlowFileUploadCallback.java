/*
 * Receives the result of uploading a resource file for a flow and updates the presenter's view. On
 * success it dismisses the large-file alert; on error it logs the code and message, dismisses that
 * alert and shows an upload error dialog with the same code and message.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.flow.FlowDetailsView;
import com.belrazo.util.Log;

public final class FlowFileUploadCallback implements Interactor.Callback<BinderReference> {

    public final FlowDetailsPresenter presenter;

    public FlowFileUploadCallback(FlowDetailsPresenter flowDetailsPresenter) {
        this.presenter = flowDetailsPresenter;
    }

    @Override
    public final void onCompleted(final BinderReference binderReference) {
        // Each view call is checked for null first through one presenter accessor and then made
        // through another, so a result that arrives when the view is null changes nothing on
        // screen.
        if (FlowDetailsPresenter.getViewOnUploadCompleted(this.presenter) != null) {
            ((FlowDetailsView) FlowDetailsPresenter.getViewForDismissOnUploadCompleted(this.presenter)).dismissLargerFileAlertDialog();
        }
    }

    @Override
    public final void onError(final int code, final String message) {
        Log.e("y1",
                "uploadResourceFile onError(), errorCode={}, message={}", Integer.valueOf(code),
                message);
        if (FlowDetailsPresenter.getViewOnUploadError(this.presenter) != null) {
            ((FlowDetailsView) FlowDetailsPresenter.getViewForDismissOnUploadError(this.presenter)).dismissLargerFileAlertDialog();
        }
        if (FlowDetailsPresenter.getViewForErrorDialogCheck(this.presenter) != null) {
            ((FlowDetailsView) FlowDetailsPresenter.getViewForErrorDialog(this.presenter)).showUploadFileErrorDialog(code, message);
        }
    }
}
