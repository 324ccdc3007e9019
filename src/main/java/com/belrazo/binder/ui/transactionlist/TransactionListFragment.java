/*
 * Shows the transactions assigned to the current user as a list sorted by update time. onCreate
 * builds the presenter and initializes it with the binder id from the arguments. onViewCreated
 * creates the adapter and then attaches this fragment to the presenter, which starts the binder
 * load. The presenter then pushes a full list through setListItems, followed by incremental
 * create, update and delete events that add, refresh or remove adapter rows. Tapping a row asks
 * the presenter to fetch that transaction's flow.
 */
package com.belrazo.binder.ui.transactionlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.BaseMvpFragment2;
import com.belrazo.binder.internal.FetchFlowCallback;
import com.belrazo.binder.internal.TransactionListAdapter;
import com.belrazo.binder.internal.TransactionsBarConfiguration;
import com.belrazo.binder.internal.UpdatedTimeComparator2;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.util.Log;

import java.util.List;

public class TransactionListFragment extends BaseMvpFragment2<TransListContract.Presenter> implements TransListContract.View, SimpleBarConfigurationFactory, View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;

    public TransactionListAdapter adapter;

    public final UpdatedTimeComparator2 comparator = new UpdatedTimeComparator2();

    /**
     * Replaces all rows and re-sorts them. The call is ignored if the list is null or the adapter
     * does not exist yet, before onViewCreated.
     */
    @Override
    public final void setListItems(List transactions) {
        if (transactions != null && adapter != null) {
            adapter.clear();
            adapter.addAll(transactions);
            adapter.sort(comparator);
        }
    }

    @Override
    public final void notifyTransactionsUpdated(List transactions) {
        // A detached fragment, a missing adapter or a null list makes the event a no-op.
        if (getActivity() == null || adapter == null || transactions == null) {
            return;
        }

        // The list is redrawn only if at least one updated transaction is still assigned to the
        // user. For example, an update carrying two unassigned transactions redraws nothing; the
        // presenter removes those rows separately.
        boolean updated = false;
        for (BinderTransaction transaction : (List<BinderTransaction>) transactions) {
            if (transaction != null && transaction.isAssignedToMe()) {
                updated = true;
                break;
            }
        }

        if (updated) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void notifyTransactionsCreated(List transactions) {
        if (getActivity() == null || adapter == null || transactions == null) {
            return;
        }
        boolean added = false;
        // Only assigned transactions are added. Sorting runs once after the loop, and only when
        // something was added.
        for (BinderTransaction transaction : (List<BinderTransaction>) transactions) {
            if (transaction != null && transaction.isAssignedToMe()) {
                adapter.add(transaction);
                added = true;
            }
        }
        if (added) {
            adapter.sort(comparator);
        }
    }

    @Override
    public final void notifyTransactionsDeleted(List transactions) {
        if (getActivity() == null || adapter == null || transactions == null) {
            return;
        }
        // Change notification is turned off so that each removal does not redraw the list; one
        // notifyDataSetChanged after the loop redraws it once.
        adapter.setNotifyOnChange(false);
        for (BinderTransaction transaction : (List<BinderTransaction>) transactions) {
            // Every deleted entry is removed from the list.
            if (transaction != null) {
                adapter.remove(transaction);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public final SimpleBarConfiguration getBarConfiguration(boolean register) {
        return new TransactionsBarConfiguration();
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        // Only the bar's right text button is handled; it tears down the adaptive UI of the
        // hosting activity.
        if (id == R.id.btn_right_text) {
            UIDevice.destroyAdaptiveUI(getActivity());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist and be initialized here, before onViewCreated calls
        // presenter.onViewCreate, which uses the interactor that initialize creates.
        presenter = new TransactionListPresenter();
        // Without arguments the binder id is null.
        String binderId = getArguments() == null ? null : getArguments().getString("binderId");
        Log.i("a", "onCreate: binderId={}", binderId);
        presenter.initialize(binderId);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trans_list, container, false);
    }

    @Override
    public final void onListItemClick(ListView l, View v, int position, long id) {
        // The position indexes the adapter's current sorted order. FetchFlowCallback receives the
        // fetched flow.
        BinderTransaction transaction = (BinderTransaction) adapter.getItem(position);
        if (presenter != null) {
            presenter.fetchFlow(transaction, new FetchFlowCallback(this));
        }
    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is created before the presenter is told the view exists, so the results
        // later passed to setListItems have an adapter to fill.
        adapter = new TransactionListAdapter(getContext());
        setListAdapter(adapter);
        presenter.onViewCreate(this);
    }
}
