/*
 * Sets ItemTouchHelper behaviour for the trigger list. Reordering is refused and long-press drag
 * is off, so only SwipeItemView holders can move at all, and they swipe toward the start edge.
 * onChildDraw slides the row's content by hand instead of moving the whole item. For a
 * TriggerSwipeViewHolder the slide is clamped to the width of the action container behind the
 * content.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.trigger;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.swipe.SwipeItemView;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.swipe.SwipeTouchCallback;

public final class SwipeItemTouchCallback
        extends SwipeTouchCallback {

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof SwipeItemView) {
            // Up and down are registered as drag directions, but onMove returns false and
            // long-press drag is disabled, so vertical drags never reorder items. START is the
            // only swipe direction.
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START);
        }
        return 0;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // The default drawing, which translates the whole item view, runs only for purely vertical
        // movement. Horizontal swipes skip it, so the row stays in place and only triggerContent
        // shifts.
        if (dY != 0f && dX == 0f) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
        // Every holder that reaches this point is cast to TriggerItemViewHolder, so holders given
        // movement flags have to be of that type.
        TriggerItemViewHolder holder = (TriggerItemViewHolder) viewHolder;
        if (viewHolder instanceof TriggerSwipeViewHolder) {
            // Limit the swipe to the width of the slide action container
            if (dX < (-holder.slideActionContainer.getWidth())) {
                // Example: with a 200 px action container, a dX of -350 is clamped to -200, while
                // -120 passes through unchanged.
                dX = -holder.slideActionContainer.getWidth();
            }
            holder.triggerContent.setTranslationX(dX);
        } else if (viewHolder instanceof TriggerItemViewHolder) {
            // Other trigger rows follow the finger with no limit.
            holder.triggerContent.setTranslationX(dX);
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }
}
