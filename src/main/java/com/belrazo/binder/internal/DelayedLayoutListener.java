/*
 * Waits for the conversation list's next global layout, then schedules a ScrollToFeedRunnable to
 * run on the list one second later. The runnable is built from this listener, and so from its host
 * and index.
 */
package com.belrazo.binder.internal;

import android.view.ViewTreeObserver;

public final class DelayedLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final BinderConversationFragment host;
    public final int index;

    public DelayedLayoutListener(BinderConversationFragment host, int index) {
        this.host = host;
        this.index = index;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistering first makes this fire once rather than on every layout pass.
        host.listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        host.listView.postDelayed(new ScrollToFeedRunnable(this), 1000L);
    }

}
