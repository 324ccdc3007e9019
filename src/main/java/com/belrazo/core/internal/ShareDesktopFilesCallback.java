/*
 * Callback for importing desktop files for sharing through the agent interactor. Both outcomes
 * clean up the agent interactor. Success only logs. Failure logs the code and message, reports
 * them to the API callback as a session error, and clears the provider's agentShareCallback.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.XeAgentInteractorImpl;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.meetsdk.fileshare.FilePresentingProviderImpl;
import com.belrazo.util.Log;

public final class ShareDesktopFilesCallback implements Interactor.Callback<Void> {
    public final FilePresentingProviderImpl presenter;
    public final XeAgentInteractorImpl agentInteractor;
    public final ApiCallback callback;

    public ShareDesktopFilesCallback(FilePresentingProviderImpl presenter, XeAgentInteractorImpl agentInteractor, final ApiCallback callback) {
        this.presenter = presenter;
        this.agentInteractor = agentInteractor;
        this.callback = callback;
    }

    @Override
    public void onCompleted(Void aVoid) {
        // Success does not call the API callback here; only the log line and the cleanup run.
        Log.i("FilePresentingProviderImpl", "share desktop files - import files successfully!");
        // Clean the object of XeAgentInteractor
        agentInteractor.cleanup();
    }

    @Override
    public void onError(int errorCode, String message) {
        LogUtil.logError("share desktop files failed and error code is ", errorCode, ", error message is ", message, "FilePresentingProviderImpl");
        callback.onFailed(SessionErrorImp.getError(errorCode, message));
        // Cleared after the failure is reported, so the provider no longer holds the share
        // callback once the caller has been told.
        presenter.agentShareCallback = null;

        // Clean the object of XeAgentInteractor
        agentInteractor.cleanup();
    }
}
