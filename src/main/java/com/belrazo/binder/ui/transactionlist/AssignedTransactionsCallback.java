/*
 * Receives the transaction list loaded through the presenter's interactor subscription and keeps
 * only entries that are non-null, assigned to the current user and not expired. It replaces the
 * presenter's view contents with that filtered list, and errors are ignored.
 */
package com.belrazo.binder.ui.transactionlist;

import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.interactor.Interactor;

import java.util.ArrayList;
import java.util.List;

public final class AssignedTransactionsCallback implements Interactor.Callback {

    public final TransactionListPresenter presenter;

    public AssignedTransactionsCallback(TransactionListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted(Object result) {
        List all = (List) result;
        ArrayList<BinderTransaction> transactions = new ArrayList<>();
        // A null result still reaches the view, as an empty list that clears it.
        if (all != null) {
            for (BinderTransaction transaction : (List<BinderTransaction>) all) {
                if (transaction != null) {
                    if (transaction.isAssignedToMe() && !transaction.isExpired()) {
                        transactions.add(transaction);
                    }
                }
            }
        }

        TransListContract.View view = presenter.view;
        // The view is null once it has been destroyed, so a late result is dropped.
        if (view != null) {
            view.setListItems(transactions);
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
    }
}
