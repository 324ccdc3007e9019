/*
 * Finishes an import of desktop files for FlowDetailsPresenter. On either outcome it hides the
 * progress indicator if a view is attached, then cleans up the XeAgentInteractorImpl. A failure
 * also logs the code and message and shows an upload error dialog.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.XeAgentInteractorImpl;
import com.belrazo.binder.ui.flow.FlowDetailsView;
import com.belrazo.util.Log;

public final class ImportFilesCallback implements Interactor.Callback {
    public final FlowDetailsPresenter presenter;
    public final XeAgentInteractorImpl interactor;

    public ImportFilesCallback(FlowDetailsPresenter flowDetailsPresenter, XeAgentInteractorImpl xeAgentInteractorImpl) {
        this.presenter = flowDetailsPresenter;
        this.interactor = xeAgentInteractorImpl;
    }

    @Override
    public final void onCompleted(Object result) {
        Log.i("y1", "import desktop files - import files successfully!");
        // The view is checked through one static accessor and then fetched again through another
        // before it is cast to FlowDetailsView.
        if (FlowDetailsPresenter.viewOf(this.presenter) != null) {
            ((FlowDetailsView) FlowDetailsPresenter.currentView(this.presenter)).hideProgress();
        }
        // The interactor is cleaned up after each outcome, so this callback expects to be called
        // only once.
        this.interactor.cleanup();
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("y1", "import desktop files failed and error code is " + errorCode + ", error message is " + message);
        if (FlowDetailsPresenter.attachedView(this.presenter) != null) {
            ((FlowDetailsView) FlowDetailsPresenter.boundView(this.presenter)).hideProgress();
        }
        // The error dialog gets the raw code and message, after the progress indicator has been
        // hidden.
        if (FlowDetailsPresenter.presenterView(this.presenter) != null) {
            ((FlowDetailsView) FlowDetailsPresenter.targetView(this.presenter)).showUploadFileErrorDialog(errorCode, message);
        }
        this.interactor.cleanup();
    }
}
