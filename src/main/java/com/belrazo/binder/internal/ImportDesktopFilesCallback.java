package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.XeAgentInteractorImpl;
import com.belrazo.binder.ui.conversation.BinderView;
import com.belrazo.util.Log;

import java.util.HashMap;

/**
 * Ends a desktop file import. It hides the fragment's progress and releases the interactor on
 * success and failure alike.
 */
public final class ImportDesktopFilesCallback implements Interactor.Callback<Void> {
    public final BinderViewFragment fragment;
    public final XeAgentInteractorImpl interactor;

    public ImportDesktopFilesCallback(BinderViewFragment binderViewFragment, XeAgentInteractorImpl xeAgentInteractorImpl) {
        this.fragment = binderViewFragment;
        this.interactor = xeAgentInteractorImpl;
    }

    @Override
    public final void onCompleted(Void result) {
        HashMap actions = BinderViewFragment.pendingReplaceActions;
        Log.i("na", "import desktop files - import files successfully!");
        // The view is read twice: first to null-check it, then to cast and use it.
        if (BinderViewFragment.getViewBeforeImportDone(this.fragment) != null) {
            ((BinderView) BinderViewFragment.getViewOnImportDone(this.fragment)).hideProgress();
        }
        this.interactor.cleanup();
    }

    @Override
    public final void onError(int errorCode, String message) {
        HashMap actions = BinderViewFragment.pendingReplaceActions;
        Log.e("na", "import desktop files failed and error code is " + errorCode + ", error message is " + message);
        if (BinderViewFragment.getViewBeforeImportFailed(this.fragment) != null) {
            ((BinderView) BinderViewFragment.getViewOnImportFailed(this.fragment)).hideProgress();
        }
        // The error dialog appears after the progress is hidden. It gets the raw interactor code
        // and message, not SDK-converted ones.
        if (BinderViewFragment.getViewBeforeUploadError(this.fragment) != null) {
            ((BinderView) BinderViewFragment.getViewOnUploadError(this.fragment)).showUploadFileErrorDialog(errorCode, message);
        }
        // The interactor is released last, after every view call on this path.
        this.interactor.cleanup();
    }
}
