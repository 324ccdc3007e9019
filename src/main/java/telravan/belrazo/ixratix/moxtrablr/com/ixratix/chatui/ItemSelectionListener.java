package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import java.util.List;

/**
 * Callback that reports a selection of items together with the meet action they went through.
 */
public interface ItemSelectionListener {
    /**
     * Called with the selected items.
     *
     * @param items selected items.
     * @param meetAction the action type, as in CalendarFragment.handleMeetAction.
     */
    public abstract void onItemsSelected(List items, int meetAction);
}
