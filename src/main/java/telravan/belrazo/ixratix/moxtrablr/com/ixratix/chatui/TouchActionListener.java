/*
 * Reports a press on a session row to the owner's ActionCallback when a touch begins, passing that
 * SessionViewHolder.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.view.MotionEvent;
import android.view.View;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.swipe.ActionCallback;

public final class TouchActionListener implements View.OnTouchListener {
    public final SessionViewHolder fragment;

    public TouchActionListener(SessionViewHolder sessionViewHolder) {
        this.fragment = sessionViewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ActionCallback actionCallback = fragment.owner.actionCallback;
            if (actionCallback != null) {
                actionCallback.onItemPressed(fragment);
            }
        }
        // Returning true consumes every touch event on the view, so the view's own click and
        // long-click handling does not run.
        return true;
    }
}
