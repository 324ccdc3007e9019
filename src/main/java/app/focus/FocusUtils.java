/*
 * Bridges focus between this layer and Android views. It converts focus directions both ways,
 * measures a view's focused rect in another view's coordinates, and asks a view to take focus in a
 * direction, with several fallbacks. The two static buffers are shared by every call to
 * relativeFocusRect and are overwritten each time.
 */
package app.focus;

import android.graphics.Rect;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;

import app.geometry.FloatRect;
import androidx.compose.ui.node.Owner;

public abstract class FocusUtils {
    public static final Rect tmpRect = new Rect();
    public static final int[] tmpLocation = new int[2];

    /**
     * Shifts the view's focused rect by the window-space gap between the two views. For example, a
     * view at (100, 200), androidTo at (40, 50) and a focused rect of (0, 0)-(30, 20) give (60,
     * 150)-(90, 170).
     */
    public static final FloatRect relativeFocusRect(View view, View androidTo) {
        int[] location = tmpLocation;
        view.getLocationInWindow(location);
        int viewX = location[0];
        // These are read before the second getLocationInWindow call, which reuses the same array.
        int viewY = location[1];
        androidTo.getLocationInWindow(location);
        int toX = location[0];
        int toY = location[1];
        Rect focusedRect = tmpRect;
        view.getFocusedRect(focusedRect);
        return new FloatRect(focusedRect.left + (viewX - toX), focusedRect.top + (viewY - toY), (viewX - toX) + focusedRect.left + focusedRect.width(), focusedRect.top + (viewY - toY) + focusedRect.height());
    }

    public static final boolean requestFocusFrom(View view, Integer androidDirection, Rect rect) {
        View node;
        if (androidDirection == null) {
            // With no direction, this makes a plain request with no rect.
            return view.requestFocus();
        }
        if (!(view instanceof ViewGroup)) {
            return view.requestFocus(androidDirection.intValue(), rect);
        }
        ViewGroup viewGroup = (ViewGroup) view;
        // A group that already holds focus itself reports success without moving focus.
        if (viewGroup.isFocused()) {
            return true;
        }
        if (viewGroup.isFocusable() && !viewGroup.hasFocus()) {
            return viewGroup.requestFocus(androidDirection.intValue(), rect);
        } else if (view instanceof Owner) {
            return view.requestFocus(androidDirection.intValue(), rect);
        } else if (rect != null) {
            // With a rect, the search starts from that rect. If nothing is found, the group itself
            // is asked.
            View nextFocus = FocusFinder.getInstance().findNextFocusFromRect(viewGroup, rect, androidDirection.intValue());
            if (nextFocus != null) {
                return nextFocus.requestFocus(androidDirection.intValue(), rect);
            }
            return viewGroup.requestFocus(androidDirection.intValue(), rect);
        } else {
            if (viewGroup.hasFocus()) {
                // Without a rect, the search starts from the focused descendant, or from nothing
                // when the group holds no focus. The fallback asks the view itself.
                node = viewGroup.findFocus();
            } else {
                node = null;
            }
            View next = FocusFinder.getInstance().findNextFocus(viewGroup, node, androidDirection.intValue());
            if (next != null) {
                return next.requestFocus(androidDirection.intValue());
            }
            return view.requestFocus(androidDirection.intValue());
        }
    }

    /**
     * Maps Android directions to codes: 1 forward, 2 backward, 3 left, 4 right, 5 up, 6 down. Any
     * other value gives null.
     */
    public static final FocusDirection fromAndroidDirection(int androidDirection) {
        if (androidDirection == View.FOCUS_BACKWARD) {
            return new FocusDirection(2);
        }
        if (androidDirection == View.FOCUS_FORWARD) {
            return new FocusDirection(1);
        }
        if (androidDirection == View.FOCUS_LEFT) {
            return new FocusDirection(3);
        }
        if (androidDirection == View.FOCUS_UP) {
            return new FocusDirection(5);
        }
        if (androidDirection == View.FOCUS_RIGHT) {
            return new FocusDirection(4);
        }
        if (androidDirection == View.FOCUS_DOWN) {
            return new FocusDirection(6);
        }
        return null;
    }

    /**
     * The reverse of fromAndroidDirection for codes 1 to 6, so View.FOCUS_LEFT becomes 3 and 3
     * maps back to View.FOCUS_LEFT. A code outside that set, such as 7, gives null.
     */
    public static final Integer toAndroidDirection(int direction) {
        if (direction == 5) {
            return View.FOCUS_UP;
        }
        if (direction == 6) {
            return View.FOCUS_DOWN;
        }
        if (direction == 3) {
            return View.FOCUS_LEFT;
        }
        if (direction == 4) {
            return View.FOCUS_RIGHT;
        }
        if (direction == 1) {
            return View.FOCUS_FORWARD;
        }
        if (direction == 2) {
            return View.FOCUS_BACKWARD;
        }
        return null;
    }
}
