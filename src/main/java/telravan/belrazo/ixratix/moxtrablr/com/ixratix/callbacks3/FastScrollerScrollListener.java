/*
 * A scroll listener that keeps a RecyclerViewFastScroller in step with its list by moving the
 * bubble and handle on every scroll event.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks3;

import androidx.recyclerview.widget.RecyclerView;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.RecyclerViewFastScroller;

public final class FastScrollerScrollListener extends RecyclerView.OnScrollListener {
    public final RecyclerViewFastScroller scroller;

    public FastScrollerScrollListener(RecyclerViewFastScroller scroller) {
        this.scroller = scroller;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The dx and dy values are ignored. RecyclerView also calls this with zero deltas after a
        // layout pass, so the positions are refreshed then too.
        this.scroller.updateBubbleAndHandlePosition();
    }
}
