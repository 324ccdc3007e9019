/*
 * Reloads the owning fragment's list each time a swipe-to-refresh gesture fires. This listener
 * does not reset the refreshing indicator itself.
 */
package com.belrazo.binder.internal;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public SwipeRefreshListener(FlowTodosFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.reloadList();
    }

    public final FlowTodosFragment owner;
}
