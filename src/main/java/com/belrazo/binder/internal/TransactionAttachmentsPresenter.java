/*
 * Keeps a transaction's attachment list current. initialize stores the transaction, passes itself
 * to the bus provider's d and creates an interactor that calls back into this presenter.
 * Attachment create, update and delete callbacks, an ActionEvent with id 197, and attaching a view
 * all call refreshAttachments, which subscribes for references with a new FlowAttachmentsCallback.
 * Transaction-step callbacks are ignored. cleanup passes itself to the bus provider's f and
 * releases the interactor.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.interactor.BinderTransactionInteractor;
import com.belrazo.binder.model.interactor.BinderTransactionInteractorImpl;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.flow.transaction.TransactionAttachmentsView;

import java.util.List;

public final class TransactionAttachmentsPresenter extends MvpPresenterBase
        implements BinderTransactionInteractor.OnBinderTransactionCallback {

    public static final int DEFAULT_VALUE = 0;
    public BinderTransactionInteractorImpl interactor;
    public BinderTransaction transaction;

    /**
     * Both static accessors return the same mView.
     */
    public static MvpView getTransactionView(TransactionAttachmentsPresenter tap) {
        return tap.mView;
    }

    public static MvpView getAttachmentsView(TransactionAttachmentsPresenter tap) {
        return tap.mView;
    }

    public final void refreshAttachments() {
        // This is a no-op before initialize, after cleanup nulls the interactor, and when a null
        // transaction was given.
        if ((transaction != null) && (interactor != null)) {
            interactor.subscribeReferences(new FlowAttachmentsCallback(this));
        }
    }

    @Override
    public final void cleanup() {
        super.cleanup();
        if (interactor != null) {
            interactor.cleanup();
            // With the interactor nulled, any later refresh or event does nothing.
            interactor = null;
        }
        BusProvider.getInstance().f(this);
    }

    @Override
    public final void initialize(Object transaction) {
        // A non-BinderTransaction argument throws ClassCastException here, before the bus or
        // interactor are touched.
        this.transaction = (BinderTransaction) transaction;
        BusProvider.getInstance().d(this);
        interactor = new BinderTransactionInteractorImpl();
        // The interactor receives this presenter as its callback, which brings attachment changes
        // back to the on* methods below.
        interactor.init(this.transaction, this);
    }

    /* OnBinderTransactionCallback */

    @Override
    public final void onAttachmentsCreated(List list) {
        refreshAttachments();
    }

    @Override
    public final void onTransStepsCreated(List list) {
    }

    @Override
    public final void onAttachmentsUpdated(List list) {
        refreshAttachments();
    }

    @Override
    public final void onTransStepsUpdated(List list) {
    }

    @Override
    public final void onAttachmentsDeleted(List list) {
        refreshAttachments();
    }

    @Override
    public final void onTransStepsDeleted(List list) {
    }

    /* Events */

    @org.greenrobot.eventbus.Subscribe
    public void onSubscribeEvent(ActionEvent event) {
        // Only event id 197 triggers a refresh. Every other id is ignored.
        switch (event.getId()) {
            case 197:
                refreshAttachments();
                break;
        }
    }

    /* MVPBase */

    @Override
    public final void onViewCreate(MvpView view) {
        // The cast throws ClassCastException for any view that is not a
        // TransactionAttachmentsView.
        super.onViewCreate((TransactionAttachmentsView) view);
        refreshAttachments();
    }

    /* UI event bindings */

    public final void bindView(TransactionAttachmentsFragment view) {
        // Sets the view the same way as onViewCreate but skips the cast. The view is set before
        // refreshing so the callback can reach it.
        super.onViewCreate(view);
        refreshAttachments();
    }
}
