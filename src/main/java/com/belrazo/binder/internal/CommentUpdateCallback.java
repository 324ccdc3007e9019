/*
 * Handles the result of a comment update for a position-flow comment holder. On success it asks
 * the details view to refresh its items; on failure it only logs the code and message.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.flow.position.PositionFlowDetailsView;
import com.belrazo.util.Log;

public final class CommentUpdateCallback implements Interactor.Callback<Void> {
    public final PositionFlowCommentHolder holder;

    public CommentUpdateCallback(PositionFlowCommentHolder positionFlowCommentHolder) {
        this.holder = positionFlowCommentHolder;
    }

    @Override
    public final void onCompleted(Void result) {
        // Refreshing is skipped when the holder has no view attached, so a holder whose view is
        // gone is left alone.
        if (PositionFlowCommentHolder.getView(this.holder) != null) {
            ((PositionFlowDetailsView) PositionFlowCommentHolder.getDetailsView(this.holder)).notifyItemsUpdated(null);
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        Object[] logArgs = new Object[2];
        logArgs[0] = Integer.valueOf(errorCode);
        logArgs[1] = message;
        Log.e("gn0", "updateComment - onError() called with: errorCode = {}, message = {}", logArgs);
    }
}
