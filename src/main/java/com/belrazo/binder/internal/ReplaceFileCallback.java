/*
 * Handles the lookup of an existing file before a replacement. A null result means there is
 * nothing to replace, so the outer callback completes with true at once. Otherwise a
 * BinderFileItem is queued and the view is asked to show a replace prompt.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.conversation.BinderView;

public final class ReplaceFileCallback implements Interactor.Callback {
    public final Interactor.Callback callback;
    public final BinderPresenterImpl parentController;
    public final String fileName;

    public ReplaceFileCallback(BinderPresenterImpl parentController, Interactor.Callback callback,
                        String fileName) {
        this.parentController = parentController;
        this.callback = callback;
        this.fileName = fileName;
    }

    @Override
    public final void onCompleted(Object result) {
        BinderFile binderFile = (BinderFile) result;
        if (binderFile == null) {
            callback.onCompleted(true);
            return;
        }
        final BinderFileItem binderFileAction
                = new BinderFileItem(this, binderFile);
        if (BinderPresenterImpl.viewOf(parentController) != null) {
            // The item's toString() is both the key in pendingReplaceActions and the token passed
            // to showReplaceFileView, tying the prompt to this entry. Without a view, nothing is
            // stored and the outer callback is not called here.
            BinderPresenterImpl.pendingReplaceActions.put(binderFileAction.toString(), binderFileAction);
            ((BinderView) BinderPresenterImpl.binderViewOf(parentController)).showReplaceFileView(fileName,
                    binderFileAction.toString());
        }
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        // Errors pass through to the outer callback unchanged.
        callback.onError(errorCode, errorMsg);
    }
}
