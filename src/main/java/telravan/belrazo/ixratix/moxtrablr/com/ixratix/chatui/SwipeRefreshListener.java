/*
 * Reloads the timeline on pull-to-refresh. The chat adapter rebuilds its sessions and redraws, the
 * filter list redraws if it exists, and the refresh spinner is then stopped.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.widget.BaseAdapter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final TimelineFragment fragment;

    public SwipeRefreshListener(TimelineFragment timelineFragment) {
        this.fragment = timelineFragment;
    }

    @Override
    public final void onRefresh() {
        // updateSessions runs before notifyDataSetChanged so the list redraws from the rebuilt
        // data.
        this.fragment.chatAdapter.updateSessions();
        this.fragment.chatAdapter.notifyDataSetChanged();
        BaseAdapter filterAdapter = this.fragment.filterAdapter;
        if (filterAdapter != null) {
            filterAdapter.notifyDataSetChanged();
        }
        this.fragment.swipeContainer.setRefreshing(false);
    }
}
