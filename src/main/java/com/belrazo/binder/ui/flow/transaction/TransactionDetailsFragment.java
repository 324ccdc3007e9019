/*
 * Shows one transaction inside the shared flow-details fragment, with a header view holder built
 * from its own layout and a TransactionFlowPresenter. When flow data arrives, it registers the
 * presenter for binder-wide transaction updates and for the step updates of this transaction. The
 * presenter then calls back through TransactionContract.View, which refreshes the header's status
 * or rebuilds its steps. Tapping attachments opens an attachments fragment that receives a
 * parcelled copy of the transaction.
 */
package com.belrazo.binder.ui.flow.transaction;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.AbsFlowDetailsFragment;
import com.belrazo.binder.internal.TransactionAttachmentsFragment;
import com.belrazo.binder.internal.TransactionViewHolder;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderTransactionVO;
import com.belrazo.util.Log;

import java.util.List;

import org.parceler.Parcels;

public class TransactionDetailsFragment
        extends AbsFlowDetailsFragment<TransactionFlowPresenter, BinderTransaction,
                TransactionViewHolder> implements TransactionContract.View {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final TransactionViewHolder createHeader() {
        View header = LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_transaction_details, null, false);
        return new TransactionViewHolder(getContext(), header, this);
    }

    @Override
    public final TransactionFlowPresenter createPresenter() {
        return new TransactionFlowPresenter();
    }

    @Override
    public final void populateContextMenu(ContextMenu menu) {

    }

    @Override
    public final void onViewsReady() {
        // Without a base object there is no title to read, so it logs a warning and returns.
        if (baseObject == null) {
            Log.w("b", "updateTitle: base object not initialized!");
            return;
        }

        // A null or empty title leaves the action bar title unchanged.
        if (actionBar != null && !TextUtils.isEmpty(((BinderTransaction) baseObject).getTitle())) {
            actionBar.setTitle(((BinderTransaction) baseObject).getTitle());
        }
    }

    @Override
    public final void onFlowDataReady(BinderFlow fl) {
        super.onFlowDataReady(fl);

        TransactionFlowPresenter presenter = mPresenter;
        if (presenter != null) {
            // The presenter becomes the callback for binder-wide transaction changes, and its
            // onBinderTransactionsUpdated keeps only this fragment's transaction.
            if (presenter.binderInteractor != null) {
                presenter.binderInteractor.setOnTransactionCallback(presenter);
                presenter.binderInteractor.subscribeTransactions(null);
            }

            TransactionFlowPresenter pr = mPresenter;
            // The step interactor is bound to the presenter's base object before subscribeSteps,
            // so step changes reach the presenter's onTransSteps callbacks. This relies on
            // initialize having already created the interactor.
            pr.interactor.init((BinderTransaction) pr.baseObject, pr);
            pr.interactor.subscribeSteps();
        }
    }

    @Override
    public final void onAttachmentItemClick() {
        Fragment fragment = new TransactionAttachmentsFragment();
        // With this fragment set as target and request code 256, the attachments fragment can
        // report back here.
        fragment.setTargetFragment(this, 256);
        Bundle args = new Bundle();
        BinderTransactionVO vo = new BinderTransactionVO();
        // A value-object copy of the transaction is wrapped with Parceler so it can travel in the
        // argument bundle.
        vo.copyFrom((BinderTransaction) baseObject);
        args.putParcelable("arg_binder_transaction", Parcels.wrap(vo));
        UIDevice.pushFragment(getActivity(), fragment, args, true, "x21");
    }

    @Override
    public final void notifyTransactionUpdated() {
        // Skips the update while detached or when the header has no entity. Otherwise the status
        // view shows the entity's current display status.
        if (getActivity() != null && header != null &&
                header.entity != null) {
            ((TransactionViewHolder) header).statusView.setStatus(((BinderTransaction) header.entity).getDisplayStatus());
        }
    }

    @Override
    public final void notifyStepsCreated(List<BinderTransaction.Step> stepList) {
        // The step list passed in is ignored, and the header's addTransactionSteps is called; the
        // updated and deleted callbacks below do the same.
        if (header != null) {
            ((TransactionViewHolder) header).addTransactionSteps();
        }
    }

    @Override
    public final void notifyStepsUpdated(List<BinderTransaction.Step> stepList) {
        if (header != null) {
            ((TransactionViewHolder) header).addTransactionSteps();
        }
    }

    @Override
    public final void notifyStepsDeleted(List<BinderTransaction.Step> stepList) {
        if (header != null) {
            ((TransactionViewHolder) header).addTransactionSteps();
        }
    }
}
