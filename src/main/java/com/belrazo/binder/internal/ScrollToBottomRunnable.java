/*
 * Runnable that smooth-scrolls a flow-details fragment's recycler view to the position equal to
 * its adapter's current item count.
 */
package com.belrazo.binder.internal;

public final class ScrollToBottomRunnable implements Runnable {
    public final AbsFlowDetailsFragment host;

    public ScrollToBottomRunnable(AbsFlowDetailsFragment boardView) {
        this.host = boardView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AbsFlowDetailsFragment boardView = this.host;
        boardView.recyclerView.smoothScrollToPosition(boardView.adapter.getItemCount());
    }
}
