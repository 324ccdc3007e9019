/*
 * Trigger row holder that reports the width of its action container as the swipe offset that
 * SwipeItemView asks for.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.trigger;

import android.view.View;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.swipe.SwipeItemView;

public class TriggerSwipeViewHolder extends TriggerItemViewHolder implements SwipeItemView {

    public TriggerSwipeViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public float getSwipeOffset() {
        return slideActionContainer.getWidth();
    }
}
