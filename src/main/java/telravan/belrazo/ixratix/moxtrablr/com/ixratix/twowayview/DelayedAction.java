package telravan.belrazo.ixratix.moxtrablr.com.ixratix.twowayview;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.widget.TwoWayView;

/**
 * Base of the list's delayed touch actions: it remembers the list's window attach count when the
 * action is posted, so an action that fires after the list left its window does nothing.
 */
public class DelayedAction {
    public final TwoWayView view;
    public int attachCount;

    public DelayedAction(TwoWayView view) {
        this.view = view;
    }

    public final void rememberWindowAttachCount() {
        attachCount = TwoWayView.windowAttachCount(view);
    }
}
