package com.belrazo.binder.internal;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshListener3 implements SwipeRefreshLayout.OnRefreshListener {

    public final BinderConversationFragment fragment;

    public SwipeRefreshListener3(BinderConversationFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called when a swipe gesture triggers a refresh.
     */
    @Override
    public void onRefresh() {
        // The refresh runs as message 2 on the fragment's voiceRecordHandler when that message is processed,
        // not inside the gesture callback.
        fragment.voiceRecordHandler.sendEmptyMessage(2);
    }
}
