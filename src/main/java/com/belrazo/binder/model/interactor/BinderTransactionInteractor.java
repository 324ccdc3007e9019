/*
 * Declares a transaction interactor that follows a transaction's steps and its attached
 * references. Change events go to the OnBinderTransactionCallback set by init.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.BinderTransaction;

import java.util.List;

public interface BinderTransactionInteractor extends Interactor {
    void init(BinderTransaction transaction, OnBinderTransactionCallback callback);

    void cleanup();

    /**
     * Unlike subscribeReferences, this takes no per-call callback.
     */
    void subscribeSteps();

    void subscribeReferences(Callback<List<BinderReference>> callback);

    /**
     * Steps and attachments each get separate created, updated and deleted events, and each event
     * carries only the affected items.
     */
    interface OnBinderTransactionCallback {
        void onTransStepsCreated(List<BinderTransaction.Step> steps);

        void onTransStepsUpdated(List<BinderTransaction.Step> steps);

        void onTransStepsDeleted(List<BinderTransaction.Step> steps);

        void onAttachmentsCreated(List<BinderReference> refs);

        void onAttachmentsUpdated(List<BinderReference> refs);

        void onAttachmentsDeleted(List<BinderReference> refs);
    }
}
