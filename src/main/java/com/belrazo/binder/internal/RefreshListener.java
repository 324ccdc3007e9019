/*
 * Reloads the mention list's activities whenever the user pulls to refresh.
 */
package com.belrazo.binder.internal;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MentionMeFragment fragment;

    public RefreshListener(MentionMeFragment mentionMeFragment) {
        this.fragment = mentionMeFragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.reloadActivities();
    }
}
