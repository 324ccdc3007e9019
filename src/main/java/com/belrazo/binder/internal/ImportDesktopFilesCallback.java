/*
 * Finishes a desktop-file import started for the binder presenter. On success it hides the view's
 * progress; on failure it also shows an upload error dialog with the code and message. In both
 * cases it cleans up the agent interactor afterwards.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.XeAgentInteractorImpl;
import com.belrazo.binder.ui.conversation.BinderView;
import com.belrazo.util.Log;

import java.util.HashMap;

public final class ImportDesktopFilesCallback implements Interactor.Callback<Void> {
    public final BinderPresenterImpl fragment;
    public final XeAgentInteractorImpl interactor;

    public ImportDesktopFilesCallback(BinderPresenterImpl binderViewFragment, XeAgentInteractorImpl xeAgentInteractorImpl) {
        this.fragment = binderViewFragment;
        this.interactor = xeAgentInteractorImpl;
    }

    @Override
    public final void onCompleted(Void result) {
        HashMap actions = BinderPresenterImpl.pendingReplaceActions;
        Log.i("na", "import desktop files - import files successfully!");
        // The presenter's view may already be detached, so each access is guarded by a null check
        // before the cast to BinderView.
        if (BinderPresenterImpl.getViewBeforeImportDone(this.fragment) != null) {
            ((BinderView) BinderPresenterImpl.getViewOnImportDone(this.fragment)).hideProgress();
        }
        this.interactor.cleanup();
    }

    @Override
    public final void onError(int errorCode, String message) {
        HashMap actions = BinderPresenterImpl.pendingReplaceActions;
        Log.e("na", "import desktop files failed and error code is " + errorCode + ", error message is " + message);
        if (BinderPresenterImpl.getViewBeforeImportFailed(this.fragment) != null) {
            ((BinderView) BinderPresenterImpl.getViewOnImportFailed(this.fragment)).hideProgress();
        }
        if (BinderPresenterImpl.getViewBeforeUploadError(this.fragment) != null) {
            ((BinderView) BinderPresenterImpl.getViewOnUploadError(this.fragment)).showUploadFileErrorDialog(errorCode, message);
        }
        // Cleanup runs last on both paths, after the view has been updated, whether or not a view
        // was present.
        this.interactor.cleanup();
    }
}
