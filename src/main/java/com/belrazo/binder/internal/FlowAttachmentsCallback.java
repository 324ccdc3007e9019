/*
 * Receives the result of a flow attachment fetch, keeps only the BinderReference items whose
 * original file is not deleted, and shows that filtered list on the presenter's
 * TransactionAttachmentsView; failures are only logged with their error code and message.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.flow.transaction.TransactionAttachmentsView;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FlowAttachmentsCallback implements Interactor.Callback {
    public final TransactionAttachmentsPresenter presenter;

    public FlowAttachmentsCallback(TransactionAttachmentsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted(Object result) {
        List list = (List) result;
        Log.i("z21", "fetchFlowAttachments: success");
        ArrayList<EntityBase> references = new ArrayList<>();
        // A null or empty result leaves the list empty, so the view is still given an empty
        // attachment list rather than skipped.
        if (list != null && !list.isEmpty()) {
            // Each element is cast to BinderReference, so an element of any other type throws
            // ClassCastException here.
            for (BinderReference binderReference : (List<BinderReference>) list) {
                if (!binderReference.isOriginalFileDeleted()) {
                    references.add(binderReference);
                }
            }
        }
        if (TransactionAttachmentsPresenter.getAttachmentsView(this.presenter) != null) {
            ((TransactionAttachmentsView) TransactionAttachmentsPresenter.getTransactionView(this.presenter)).showAttachmentList(references);
        }
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.e("z21", "fetchFlowAttachments: errorCode={}, message={}", Integer.valueOf(errorCode), errorMessage);
    }
}
