package telravan.belrazo.ixratix.moxtrablr.com.ixratix.common;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.swipe.SwipeTouchCallback;

/**
 * Swipe rules of the scheduled meet rows: a row slides left as far as its actions are wide (see SwipeTouchCallback).
 */
public class ItemTouchHelperScheduledCallback extends SwipeTouchCallback {
}
