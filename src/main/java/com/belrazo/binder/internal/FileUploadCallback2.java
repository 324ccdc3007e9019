/*
 * Upload callback that does nothing on success. On failure it logs the error and shows an upload
 * error dialog when the owner's fragment has a view.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.conversation.BinderView;
import com.belrazo.util.Log;

import java.util.HashMap;

public final class FileUploadCallback2 implements Interactor.Callback<BinderFile> {
        public final ImageFileCallback owner;

        public FileUploadCallback2(ImageFileCallback owner) {
            this.owner = owner;
        }

        @Override
        public void onCompleted(BinderFile binderFile) {
        }

        @Override
        public void onError(int errCode, String errMsg) {
            HashMap pending = BinderPresenterImpl.pendingReplaceActions;
            Log.e("na", "onError(), errorCode={}, message={}", errCode, errMsg);
            // The dialog appears only when viewOf returns a view for the owner's fragment. Without
            // one, the error is only logged.
            if (BinderPresenterImpl.viewOf(owner.fragment) != null) {
                ((BinderView) BinderPresenterImpl.binderViewOf(owner.fragment)).showUploadFileErrorDialog(errCode, errMsg);
            }
        }
    }
