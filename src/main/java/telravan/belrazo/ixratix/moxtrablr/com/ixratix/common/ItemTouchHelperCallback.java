package telravan.belrazo.ixratix.moxtrablr.com.ixratix.common;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.swipe.SwipeTouchCallback;

/**
 * Swipe rules of the timeline's chat and meet rows: a row slides left as far as its actions are wide (see SwipeTouchCallback).
 */
public class ItemTouchHelperCallback extends SwipeTouchCallback {
}
