/*
 * Handles the result of creating a whiteboard file. It notifies the flow details view when one is
 * attached, then attaches the file as a reference through the presenter. Errors are only logged.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.flow.FlowDetailsView;
import com.belrazo.util.Log;

import java.util.Arrays;

public final class WhiteboardCreateCallback implements Interactor.Callback {
    public final FlowDetailsPresenter presenter;

    public WhiteboardCreateCallback(FlowDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted(Object data) {
        BinderFile file = (BinderFile) data;
        // The view is notified even for a null file, while attaching a reference needs a non-null
        // file.
        if (null != FlowDetailsPresenter.viewOf(presenter)) {
            ((FlowDetailsView) FlowDetailsPresenter.flowViewOf(presenter)).onWhiteboardCreatedSuccess(file);
        }

        if (file != null) {
            // Wrapped in a one-element list because attachReferences takes a list.
            presenter.attachReferences(Arrays.asList(file));
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("y1", "createWhiteboardFile onError(), errorCode={}, message={}", errorCode, message);
    }
}
