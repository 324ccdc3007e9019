/*
 * Connects the transaction list view to a BinderInteractorImpl. initialize stores the binder id,
 * creates the interactor and registers this presenter for binder and transaction events.
 * onViewCreate attaches the view and loads the binder. On a successful load it subscribes to
 * transactions with an AssignedTransactionsCallback, which fills the view. Later create, update
 * and delete events for transactions are forwarded to the view while one is attached; the other
 * binder events do nothing.
 */
package com.belrazo.binder.ui.transactionlist;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.base.MvpView;

import java.util.ArrayList;
import java.util.List;

public final class TransactionListPresenter implements TransListContract.Presenter, BinderInteractor.OnBinderCallback, BinderInteractor.OnTransactionCallback {
    /**
     * This field is null before onViewCreate and after onViewDestroy; every forward checks it.
     */
    public TransListContract.View view;
    public BinderInteractorImpl interactor;

    public String binderId;

    @Override
    public void initialize(Object params) {
        this.binderId = (String) params;
        interactor = new BinderInteractorImpl();
        interactor.init(this);
        interactor.setOnTransactionCallback(this);
    }

    @Override
    public void cleanup() {
        // After cleanup, fetchFlow does nothing and its callback never runs.
        if (interactor != null) {
            interactor.cleanup();
            interactor = null;
        }
    }

    @Override
    public void onViewCreate(MvpView view) {
        this.view = (TransListContract.View) view;
        // initialize must run first, because the interactor is used here without a null check.
        interactor.load(binderId, null);
    }

    @Override
    public void onViewDestroy() {
        this.view = null;
    }

    @Override
    public void onBinderLoadSuccess(boolean quietly) {
        // The subscription starts only after the binder has loaded. Each successful load
        // subscribes again with a new callback.
        interactor.subscribeTransactions(new AssignedTransactionsCallback(this));
    }

    @Override
    public void onBinderLoadError(int errorCode, String errorMessage) {

    }

    @Override
    public void onBinderLoadFailed(int errorCode, String errorMessage) {
    }

    @Override
    public void onBinderDeleted() {

    }

    @Override
    public void onBinderUpToDate() {

    }

    @Override
    public void onBinderUpToDateFailed(int errorCode, String errorMessage) {

    }

    @Override
    public void onBinderMemberTyping(BinderMember member, long timestamp) {

    }

    @Override
    public void onBinderMembersCreated(List members) {

    }

    @Override
    public void onBinderMembersUpdated(List members) {

    }

    @Override
    public void onBinderMembersDeleted(List members) {

    }

    @Override
    public void onBinderThumbnailUpdated() {

    }

    @Override
    public void onUserEnterBinder(BinderInteractor.ReadStatus status) {

    }

    @Override
    public void onBinderUpdated() {
    }

    @Override
    public void onBinderTransactionsDeleted(List deleted) {
        if (view != null) {
            view.notifyTransactionsDeleted(deleted);
        }
    }

    @Override
    public void onBinderTransactionsCreated(List created) {
        if (view != null) {
            view.notifyTransactionsCreated(created);
        }
    }

    /**
     * The view is refreshed first. Then any updated transaction that is now unassigned or expired
     * is removed. For example, a transaction reassigned to another user lands in toDelete and
     * disappears from the list.
     */
    @Override
    public void onBinderTransactionsUpdated(List updated) {
        if (view != null) {
            view.notifyTransactionsUpdated(updated);
        }
        List<BinderTransaction> toDelete = new ArrayList<BinderTransaction>();
        for (BinderTransaction transaction : (List<BinderTransaction>) updated) {
            if (transaction != null && (!transaction.isAssignedToMe() || transaction.isExpired())) {
                toDelete.add(transaction);
            }
        }
        if (!toDelete.isEmpty() && view != null) {
            view.notifyTransactionsDeleted(toDelete);
        }
    }

    @Override
    public void fetchFlow(BinderTransaction transaction, Interactor.Callback callback) {
        // Once cleanup has run, the request is dropped silently and the callback is not invoked.
        if (interactor != null) {
            interactor.fetchFlow(transaction, callback);
        }
    }
}
