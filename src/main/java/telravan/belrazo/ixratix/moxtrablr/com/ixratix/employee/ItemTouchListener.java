/*
 * Touch listener for a contact row: on each finger-down event it tells the adapter's action
 * callback, when one is set, that an action begins on this holder.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import android.view.MotionEvent;
import android.view.View;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.swipe.ActionCallback;

public final class ItemTouchListener implements View.OnTouchListener {
    public final ContactBaseViewHolder holder;

    public ItemTouchListener(ContactBaseViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                ActionCallback callback = this.holder.adapter.itemTouchHelperAdapter;
                if (callback != null) {
                    callback.onActionStart(holder);
                }
                break;
            }
            default:
                break;
        }
        // Returning true consumes every touch event, so the view's own click and long-press
        // handling never runs.
        return true;
    }
}
