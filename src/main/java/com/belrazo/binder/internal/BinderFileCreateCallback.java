/*
 * Receives the result of a file-creation request made for a BinderPresenterImpl. When the
 * presenter still has a view, the new BinderFile is passed to that view; errors are only logged.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.conversation.BinderView;
import com.belrazo.util.Log;

import java.util.HashMap;

public final class BinderFileCreateCallback implements Interactor.Callback {
    public final BinderPresenterImpl fragment;

    public BinderFileCreateCallback(BinderPresenterImpl binderViewFragment) {
        this.fragment = binderViewFragment;
    }

    @Override
    public void onCompleted(Object result) {
        // The result is cast without a check, so anything other than a BinderFile (or null) throws
        // a ClassCastException.
        BinderFile binderFile = (BinderFile) result;
        // When viewOf returns null for the presenter, the created file is delivered nowhere.
        if (BinderPresenterImpl.viewOf(this.fragment) != null) {
            ((BinderView) BinderPresenterImpl.mvpViewOf(this.fragment)).onBinderFileCreatedSuccess(binderFile);
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        HashMap pendingActions = BinderPresenterImpl.pendingReplaceActions;
        // The view is not told about the failure.
        Log.e("na", "onError(), errorCode={}, message={}", Integer.valueOf(errorCode), errorMsg);
    }
}
