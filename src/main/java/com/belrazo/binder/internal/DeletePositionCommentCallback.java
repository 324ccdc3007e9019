package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.flow.position.PositionFlowDetailsView;
import com.belrazo.util.Log;

/**
 * Deleting the position comment itself: once it is gone its details view is closed. Errors are
 * only logged and the view stays.
 */
public final class DeletePositionCommentCallback implements Interactor.Callback<Void> {
    public final PositionFlowCommentHolder holder;

    public DeletePositionCommentCallback(PositionFlowCommentHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCompleted(Void result) {
        Log.i("gn0", "deletePositionComment(), completed.");
        if (PositionFlowCommentHolder.getView(this.holder) != null) {
            ((PositionFlowDetailsView) PositionFlowCommentHolder.getViewToClose(this.holder)).onClose();
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("gn0", "deletePositionComment(), errorCode={}, message={}", errorCode, message);
    }
}
