package com.belrazo.binder.ui.transactionlist;

import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.MvpView;

import java.util.List;

/**
 * Contract for a binder's list of transactions assigned to the user.
 */
public interface TransListContract {
    interface View extends MvpView {
        void setListItems(List<BinderTransaction> transactions);

        void notifyTransactionsUpdated(List<BinderTransaction> transactions);

        void notifyTransactionsCreated(List<BinderTransaction> transactions);

        void notifyTransactionsDeleted(List<BinderTransaction> transactions);
    }

    /** Initialized with the binder id. */
    interface Presenter extends MvpPresenter<MvpView, Object> {
        void fetchFlow(BinderTransaction transaction, Interactor.Callback callback);
    }
}
