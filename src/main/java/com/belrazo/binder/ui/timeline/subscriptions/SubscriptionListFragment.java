/*
 * Fragment listing subscription apps in a ListView backed by a SubscriptionAdapter. onCreate
 * builds the adapter, so it must run before onCreateView binds the list to it.
 * showSubscriptionApps swaps in the list the item listener later indexes. The presenter, injected
 * through setPresenter, is told about visibility from onStart, onStop and setUserVisibleHint. Row
 * taps go to SubscriptionItemClickListener, which reads this fragment's adapter directly.
 */
package com.belrazo.binder.ui.timeline.subscriptions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.SubscriptionAdapter;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.util.Log;

import java.util.List;

public class SubscriptionListFragment extends MXFragment implements SubscriptionListContract.View {
    public static final int NONE = 0;
    public FragmentActivity activity;
    public SubscriptionAdapter adapter;
    /**
     * Both listeners are built at field init with this fragment, before any lifecycle call, and
     * are shared by every view onCreateView inflates.
     */
    public final SubscriptionBarClickListener barClickListener = new SubscriptionBarClickListener(this);
    public final SubscriptionItemClickListener itemClickListener = new SubscriptionItemClickListener(this);
    public SubscriptionListContract.Presenter presenter;

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.activity = getActivity();
        this.adapter = new SubscriptionAdapter(getContext());
        // A retained instance keeps the adapter, its list and the presenter across configuration
        // changes, so onCreateView rebinds the new ListView to the same adapter.
        setRetainInstance(true);
        Log.d("SubscriptionListFragment", "onCreate...");
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Log.d("SubscriptionListFragment", "onCreateView...");
        View inflate = layoutInflater.inflate(R.layout.fragment_subscription_list, viewGroup, false);
        ActionBarView actionBarView = (ActionBarView) inflate.findViewById(R.IdResources.subscription_action_bar);
        actionBarView.setTitle(R.string.Subscriptions);
        // On tablets the back chevron gets no label and the left text is cleared. On phones it is
        // labeled Timeline.
        if (AndroidUtils.isTablet(getContext())) {
            actionBarView.setLeftChevronButton(0, null);
            actionBarView.leftTextButton.setText("");
        } else {
            actionBarView.setLeftChevronButton(R.string.Timeline, null);
        }
        // Hides the right buttons but keeps their layout space, unlike GONE.
        actionBarView.rightFlipper.setVisibility(View.INVISIBLE);
        actionBarView.setOnClickListener(this.barClickListener);
        ListView listView = (ListView) inflate.findViewById(R.IdResources.subscription_list);
        listView.setAdapter(this.adapter);
        listView.setOnItemClickListener(this.itemClickListener);
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onPause() {
        super.onPause();
        Log.d("SubscriptionListFragment", "onPause...");
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        Log.d("SubscriptionListFragment", "onResume...");
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        super.onStart();
        Log.d("SubscriptionListFragment", "onStart...");
        SubscriptionListContract.Presenter presenter = this.presenter;
        // setPresenter may not have run yet, so visibility changes made before injection are
        // dropped.
        if (presenter != null) {
            presenter.setVisible(true);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStop() {
        super.onStop();
        Log.d("SubscriptionListFragment", "onStop...");
        SubscriptionListContract.Presenter presenter = this.presenter;
        if (presenter != null) {
            // Paired with onStart, so the presenter sees the fragment as hidden whenever it is
            // stopped.
            presenter.setVisible(false);
        }
    }

    @Override // com.belrazo.binder.ui.timeline.subscriptions.SubscriptionListContract.View
    public final void setPresenter(SubscriptionListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override // androidx.fragment.app.Fragment
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        // Visibility hints feed the same setVisible flag as start and stop, so the last of these
        // calls wins.
        Log.d("SubscriptionListFragment", "setUserVisibleHint: " + isVisibleToUser);
        SubscriptionListContract.Presenter presenter = this.presenter;
        if (presenter != null) {
            presenter.setVisible(isVisibleToUser);
        }
    }

    @Override // com.belrazo.binder.ui.timeline.subscriptions.SubscriptionListContract.View
    public final void showSubscriptionApps(List list) {
        SubscriptionAdapter subscriptionAdapter = this.adapter;
        // The adapter keeps the given list itself, and notifyDataSetChanged makes the ListView
        // re-read it.
        subscriptionAdapter.subscriptions = list;
        subscriptionAdapter.notifyDataSetChanged();
    }

    public interface ActionListener {
        void onItemClicked(String appHomeUrl);

        void onSwitchToTimeline();
    }
}
