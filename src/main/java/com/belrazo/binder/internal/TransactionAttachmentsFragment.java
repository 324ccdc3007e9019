/*
 * Shows the attachments of a transaction passed in the fragment arguments under
 * "arg_binder_transaction". onCreate creates the presenter, gives it the decoded transaction,
 * registers it on the event bus and starts its interactor. onViewCreated builds the RecyclerView
 * and adapter and then binds the presenter. The presenter pushes data back through
 * showAttachmentList, which replaces the adapter's items. This relies on onCreate running before
 * onViewCreated so that mPresenter exists when the view is bound.
 */
package com.belrazo.binder.internal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.interactor.BinderTransactionInteractorImpl;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.flow.transaction.TransactionAttachmentsView;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderTransactionVO;
import com.belrazo.util.Log;

import java.util.List;

import org.parceler.Parcels;

public class TransactionAttachmentsFragment extends MvpFragment<TransactionAttachmentsPresenter> 
        implements TransactionAttachmentsView, View.OnClickListener, 
        SimpleBarConfigurationFactory {
    public RecyclerView recyclerView;
    /**
     * Created in onViewCreated; null before that, so the callbacks that use it check for null
     * first.
     */
    public TodoAttachmentsAdapter2 adapter;
    public NoOpDataObserver attachmentsObserver;

    public TransactionAttachmentsFragment() {
        super();
    }

    @Override
    public final SimpleBarConfiguration getBarConfiguration(boolean isTop) {
        // isTop is ignored; every request gets a new configurator for this fragment.
        return new AttachmentsBarConfigurator(this);
    }

    @Override
    public final void onClick(View view) {
        // Only the left text button reacts, by popping this fragment; other clicks are ignored.
        if(R.id.btn_left_text == view.getId()) {
            UIDevice.popFragment(this.getActivity());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TransactionAttachmentsPresenter presenter = new TransactionAttachmentsPresenter();
        this.mPresenter = presenter;
        BinderTransaction transaction;
        BinderTransactionVO vo;
        // The transaction stays null if there are no arguments, the key is missing, or the parcel
        // unwraps to null. The interactor is then initialized with null.
        if(this.getArguments() == null || !this.getArguments().containsKey("arg_binder_transaction") ||
                ((vo = (BinderTransactionVO)Parcels.unwrap(this.getArguments().getParcelable("arg_binder_transaction"))) == null)) {
            transaction = null;
        }
        else {
            transaction = vo.toBinderTransaction();
        }

        presenter.transaction = transaction;
        // Registered on the bus so the presenter receives posted events.
        BusProvider.getInstance().register(presenter);
        presenter.interactor = new BinderTransactionInteractorImpl();
        // The presenter is passed as the interactor's callback, after its transaction field has
        // been set.
        presenter.interactor.init(presenter.transaction, presenter);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_transaction_attachments, container, false);
    }

    @Override
    public final void onDestroyView() {
        // The adapter is null if onViewCreated never ran, so the unregister is skipped in that
        // case.
        if(this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(this.attachmentsObserver);
        }

        // Matches the registerForContextMenu call in onViewCreated.
        this.unregisterForContextMenu(this.recyclerView);
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        BinderTransaction transaction;
        BinderTransactionVO vo;
        super.onViewCreated(view, savedInstanceState);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        this.registerForContextMenu(this.recyclerView);
        // The arguments are unwrapped again, separately from onCreate, to build the adapter's
        // transaction.
        if(this.getArguments() == null || !this.getArguments().containsKey("arg_binder_transaction") ||
                ((vo = (BinderTransactionVO)Parcels.unwrap(this.getArguments(). getParcelable("arg_binder_transaction"))) == null)) {
            transaction = null;
        }
        else {
            transaction = vo.toBinderTransaction();
        }

        this.adapter = new TodoAttachmentsAdapter2(transaction);
        this.attachmentsObserver = new NoOpDataObserver();
        this.adapter.registerAdapterDataObserver(this.attachmentsObserver);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        this.recyclerView.setAdapter(this.adapter);
        // Binding happens after the adapter is attached, so presenter calls to showAttachmentList
        // find an adapter ready.
        if(this.mPresenter != null) {
            this.mPresenter.bindView(this);
        }
    }

    @Override
    public final void showAttachmentList(List list) {
        // Calls that arrive before the view exists are dropped, and a null list leaves the current
        // items unchanged.
        if(this.adapter != null) {
            Log.i("u21", "setData: data={}", list);
            if(list != null) {
                // Replaces the whole list rather than merging. For example, 3 old items and 2 new
                // ones leave exactly those 2, followed by a full refresh.
                this.adapter.items.clear();
                this.adapter.items.addAll(list);
                this.adapter.notifyDataSetChanged();
            }
        }
    }
}
