/*
 * Receives the result of a flow fetch started from the transaction list and opens that flow,
 * logging any failure with its code and message. A null result or a fragment no longer attached to
 * an activity skips navigation, so a late response after the screen has closed does nothing.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.transactionlist.TransactionListFragment;
import com.belrazo.util.Log;

/**
 * Callback for fetching given flow
 */
public final class FetchFlowCallback implements Interactor.Callback<BinderFlow> {
    public final TransactionListFragment fragment;

    public FetchFlowCallback(TransactionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted(BinderFlow result) {
        if (fragment.getActivity() == null || result == null) {
            return;
        }
        Navigator.navigateToFlow(fragment.getContext(), result, false);
    }

    @Override
    public void onError(final int errCode, final String message) {
        Log.e("a", "fetchFlow: errorCode={}, message={}", errCode, message);
    }
}
