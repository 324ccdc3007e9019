package com.belrazo.binder.ui.timeline.subscriptions;

import android.view.View;

/**
 * Click handler for the subscription action bar. The fragment argument is not stored.
 */
public final class SubscriptionBarClickListener implements View.OnClickListener {
    public SubscriptionBarClickListener(SubscriptionListFragment subscriptionListFragment) {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The clicked id is read but triggers no action.
        view.getId();
    }
}
