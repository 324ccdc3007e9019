/*
 * Handles a tap on a subscription app row of SubscriptionListFragment. It reads the tapped
 * SubscriptionApp from the fragment's adapter list and stores its id as the adapter's selectedId.
 * On a phone it then opens WebAppActivity on that app's home URL. On a tablet only the selection
 * is recorded.
 */
package com.belrazo.binder.ui.timeline.subscriptions;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.SubscriptionAdapter;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.webapp.WebAppActivity;
import com.belrazo.core.webapp.SubscriptionApp;
import com.belrazo.util.Log;

public final class SubscriptionItemClickListener implements AdapterView.OnItemClickListener {
    public final SubscriptionListFragment fragment;

    public SubscriptionItemClickListener(SubscriptionListFragment subscriptionListFragment) {
        this.fragment = subscriptionListFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Log.d("SubscriptionListFragment", "onItemClick(position={})...", Integer.valueOf(position));
        // The position indexes the adapter's own subscriptions list, so it must be in range, and
        // each entry must be a SubscriptionApp or the cast throws.
        SubscriptionApp item = (SubscriptionApp) this.fragment.adapter.subscriptions.get(position);
        SubscriptionAdapter subscriptionAdapter = this.fragment.adapter;
        // Recorded before the phone check, so tablets keep the selection even though nothing is
        // launched.
        subscriptionAdapter.selectedId = item.getId();
        // On phones the app's home page opens in a web view.
        if (!AndroidUtils.isTablet(this.fragment.getContext())) {
            SubscriptionListFragment subscriptionListFragment = this.fragment;
            // This is the fragment's current host context.
            Context context = subscriptionListFragment.getContext();
            String subscriptionAppHomeUrl = ApplicationDelegate.getInstance().getSubscriptionAppHomeUrl(item.getId());
            String string = ApplicationDelegate.getString(R.string.Subscriptions);
            String name = item.getName();
            // The page title is the app's name, and "from" carries the localized Subscriptions
            // label.
            Intent intent = new Intent(context, WebAppActivity.class);
            intent.putExtra("url", subscriptionAppHomeUrl);
            intent.putExtra("title", name);
            intent.putExtra("from", string);
            intent.putExtra("type", 20);
            // setFlags replaces any flags set before.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // NEW_TASK lets the launch work from a non-activity context, which getContext can
            // return.
            context.startActivity(intent);
        }
    }
}
