/*
 * Handles the start of a touch on a TwoWayView child. When touchMode is 0 and the touched child
 * exists and holds no focusable, it sets touchMode to 1, presses the list and the child, lays out
 * children and places the selector. It then posts a CheckForLongPressRunnable for the long-press
 * timeout, or sets touchMode to 2 when the list is not long-clickable. touchMode and the shared
 * pendingCheckForLongPress field tie it to CheckForLongPressRunnable, which later sets touchMode
 * to -1 or 2.
 */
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
        boolean longClickable;
        // Any other touchMode leaves the list untouched.
        if (listView.touchMode == 0) {
            listView.touchMode = 1;

            // The index is motionPosition minus firstPosition; a child off screen gives null, and
            // the touch is then ignored.
            View childAt = listView.getChildAt(listView.motionPosition - listView.firstPosition);
            if (childAt != null && !childAt.hasFocusable()) {
                listView.layoutMode = 0;
                if (!listView.dataChanged) {
                    listView.setPressed(true);
                    childAt.setPressed(true);
                    this.listView.layoutChildren();
                    listView.positionSelector(listView.motionPosition, childAt);

                    this.listView.refreshDrawableState();

                    listView.positionSelector(listView.motionPosition, childAt);

                    this.listView.refreshDrawableState();
                    longClickable = listView.isLongClickable();
                    Drawable drawable = listView.selector;
                    if (drawable != null) {
                        Drawable current = drawable.getCurrent();
                        // A TransitionDrawable selector animates over the long-press timeout when
                        // long clicks are possible and is reset otherwise.
                        if (current != null && (current instanceof TransitionDrawable)) {
                            if (longClickable) {
                                ((TransitionDrawable) current).startTransition(ViewConfiguration.getLongPressTimeout());
                            } else {
                                ((TransitionDrawable) current).resetTransition();
                            }
                        }
                    }

                    if (longClickable) {
                        // One long-press runnable is created lazily and reused for later presses.
                        CheckForLongPressRunnable checkForLongPressRunnable = listView.pendingCheckForLongPress;
                        if (checkForLongPressRunnable == null) {
                            checkForLongPressRunnable = new CheckForLongPressRunnable(listView);
                            listView.pendingCheckForLongPress = checkForLongPressRunnable;
                        }

                        // Remember the window attach count so a later detach cancels the long press.
                        checkForLongPressRunnable.attachCount = TwoWayView.windowAttachCount(checkForLongPressRunnable.view);

                        // Posted with the same timeout as the selector transition above.
                        listView.postDelayed(listView.pendingCheckForLongPress, ViewConfiguration.getLongPressTimeout());
                    } else {
                        listView.touchMode = 2;
                    }
                    return;
                }

                // When the data has changed, the child is not pressed and touchMode goes straight
                // to 2.
                listView.touchMode = 2;
            }
        }
    }
}
