package telravan.belrazo.ixratix.moxtrablr.com.ixratix.twowayview;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.ViewConfiguration;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.widget.TwoWayView;

public final class PressRunnable implements Runnable {
    public final TwoWayView listView;

    public PressRunnable(TwoWayView twoWayView) {
        listView = twoWayView;
    }

    @Override
    public void run() {
        TwoWayView twoWayView = this.listView;
        boolean longClickable;
        // Acts only on the change from touch mode 0 to 1; later runs do nothing.
        if (twoWayView.touchMode == 0) {
            twoWayView.touchMode = 1;

            View childAt = twoWayView.getChildAt(twoWayView.motionPosition - twoWayView.firstPosition);
            // Items holding focusable children are not shown pressed here.
            if (childAt != null && !childAt.hasFocusable()) {
                twoWayView.layoutMode = 0;
                TwoWayView twoWayView2 = this.listView;
                if (!twoWayView2.dataChanged) {
                    twoWayView2.setPressed(true);
                    childAt.setPressed(true);
                    this.listView.layoutChildren();
                    TwoWayView twoWayView3 = this.listView;
                    twoWayView3.positionSelector(twoWayView3.motionPosition, childAt);

                    this.listView.refreshDrawableState();

                    TwoWayView twoWayView4 = this.listView;
                    twoWayView4.positionSelector(twoWayView4.motionPosition, childAt);

                    this.listView.refreshDrawableState();
                    longClickable = listView.isLongClickable();
                    TwoWayView twoWayView5 = this.listView;
                    Drawable drawable = twoWayView5.selector;
                    if (drawable != null) {
                        Drawable current = drawable.getCurrent();
                        // A transition selector runs over the long-press timeout, so it completes
                        // when a long press can fire; otherwise it is reset.
                        if (current != null && (current instanceof TransitionDrawable)) {
                            if (longClickable) {
                                int i = ViewConfiguration.getLongPressTimeout();
                                ((TransitionDrawable) current).startTransition(i);
                            } else {
                                ((TransitionDrawable) current).resetTransition();
                            }
                        }
                    }

                    TwoWayView twoWayView6 = this.listView;
                    if (longClickable) {
                        // One long-press check per list is reused and posted again for each press.
                        CheckForLongPressRunnable checkForLongPressRunnable = twoWayView6.pendingCheckForLongPress;
                        if (checkForLongPressRunnable == null) {
                            checkForLongPressRunnable = new CheckForLongPressRunnable(twoWayView6);
                            twoWayView6.pendingCheckForLongPress = checkForLongPressRunnable;
                        }

                        // Remember the window attach count so a later detach cancels the long press.
                        checkForLongPressRunnable.attachCount = TwoWayView.windowAttachCount(checkForLongPressRunnable.view);

                        twoWayView6 = this.listView;
                        // Uses the same timeout as the selector transition above.
                        twoWayView6.postDelayed(twoWayView6.pendingCheckForLongPress, ViewConfiguration.getLongPressTimeout());
                    } else {
                        // When the list is not long-clickable it goes straight to touch mode 2.
                        twoWayView6.touchMode = 2;
                    }
                    return;
                }

                // The data changed before the press showed, so it goes to touch mode 2 without
                // pressing.
                twoWayView2.touchMode = 2;
            }
        }
    }
}
