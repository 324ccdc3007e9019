/*
 * Receives each transaction list from a subscription, stores it on the chat presenter and has the
 * presenter refresh its pending transactions; errors are only logged.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

import java.util.List;

public final class TransactionsCallback implements Interactor.Callback<List<BinderTransaction>> {

    public final ChatPresenterImpl presenter;

    public TransactionsCallback(ChatPresenterImpl chatPresenter) {
        this.presenter = chatPresenter;
    }

    @Override
    public void onCompleted(List transactions) {
        // A null list is logged as size 0 but still stored as null before the refresh.
        int size = transactions == null ? 0 : transactions.size();
        Log.i("vj", "subscribeTransactions: size={}", size);
        presenter.transactions = transactions;
        presenter.refreshPendingTransactions();
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("vj", "subscribeTransactions(): errorCode = {}, message = {}", errorCode, message);
    }
}
