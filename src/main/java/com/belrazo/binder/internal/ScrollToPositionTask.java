/*
 * Runnable that scrolls the jump-to-feed owner's list to a stored position, for posting to run
 * later.
 */
package com.belrazo.binder.internal;

public final class ScrollToPositionTask implements Runnable {
    public final JumpToFeedClickListener clickListener;
    public final int position;

    public ScrollToPositionTask(JumpToFeedClickListener jumpToFeedClickListener, int position) {
        this.clickListener = jumpToFeedClickListener;
        this.position = position;
    }

    @Override
    public void run() {
        // Places the item 50 pixels below the list's top edge rather than flush with it.
        this.clickListener.owner.listView.setSelectionFromTop(this.position, 50);
    }
}
