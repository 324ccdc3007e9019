/*
 * Pull-to-refresh handler that reloads the fragment's triggers.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.trigger;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener
        implements SwipeRefreshLayout.OnRefreshListener {
    public final TriggerListFragment fragment;

    public RefreshListener(TriggerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadTriggers();
        // The indicator is turned off as soon as loadTriggers returns rather than when a response
        // arrives. The swipeRefreshLayout field must already be set.
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
