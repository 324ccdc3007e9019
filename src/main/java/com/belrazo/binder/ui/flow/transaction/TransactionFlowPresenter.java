/*
 * Presenter for the transaction details screen that listens on two channels: binder-wide
 * transaction changes, and step changes for one transaction through its own
 * BinderTransactionInteractorImpl. Update events are matched against baseObject, while step events
 * pass straight to the view as TransactionContract.View. Transaction create and delete events and
 * all attachment events are ignored. initialize must run before the fragment binds the interactor,
 * and cleanup releases it.
 */
package com.belrazo.binder.ui.flow.transaction;

import com.belrazo.binder.internal.FlowDetailsPresenter;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderTransactionInteractor;
import com.belrazo.binder.model.interactor.BinderTransactionInteractorImpl;

import java.util.List;

public final class TransactionFlowPresenter
        extends FlowDetailsPresenter
        implements BinderTransactionInteractor.OnBinderTransactionCallback,
        BinderInteractor.OnTransactionCallback {
    /**
     * Created in initialize and nulled in cleanup; the fragment reads it directly to init it and
     * subscribe to steps.
     */
    public BinderTransactionInteractorImpl interactor;

    @Override
    public final void initialize(EntityBase baseObject) {
        super.initialize(baseObject);

        interactor = new BinderTransactionInteractorImpl();
    }

    @Override
    public final void onBinderTransactionsCreated(List<BinderTransaction> transactions) {

    }

    @Override
    public final void onBinderTransactionsUpdated(List<BinderTransaction> transactions) {
        if (transactions != null) {
            for (BinderTransaction transaction : transactions) {
                // Matching uses equals against the displayed transaction, and with no break, a
                // batch that holds it twice notifies the view twice.
                if (baseObject != null && ((BinderTransaction) baseObject).equals(transaction)) {
                    if (mView != null) {
                        ((TransactionContract.View) mView).notifyTransactionUpdated();
                    }
                }
            }
        }
    }

    @Override
    public final void onBinderTransactionsDeleted(List<BinderTransaction> transactions) {

    }

    @Override
    public final void cleanup() {
        super.cleanup();

        if (interactor != null) {
            interactor.cleanup();
            // Nulling the field makes a second cleanup call skip the release.
            interactor = null;
        }
    }

    @Override
    public final void onAttachmentsCreated(List attachments) {

    }

    @Override
    public final void onAttachmentsUpdated(List attachments) {

    }

    @Override
    public final void onAttachmentsDeleted(List attachments) {

    }

    @Override
    public final void onTransStepsCreated(List<BinderTransaction.Step> steps) {
        // Each step callback forwards only while a view is attached.
        if (mView != null) {
            ((TransactionContract.View) mView).notifyStepsCreated(steps);
        }
    }

    @Override
    public final void onTransStepsUpdated(List<BinderTransaction.Step> steps) {
        if (mView != null) {
            ((TransactionContract.View) mView).notifyStepsUpdated(steps);
        }
    }

    @Override
    public final void onTransStepsDeleted(List<BinderTransaction.Step> steps) {
        if (mView != null) {
            ((TransactionContract.View) mView).notifyStepsDeleted(steps);
        }
    }
}
