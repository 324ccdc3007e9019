package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import java.util.List;

/**
 * Callback that reports a selection of items together with a position.
 */
public interface ItemSelectionListener {
    /**
     * Called with the selected items.
     *
     * @param items selected items.
     * @param position a position.
     */
    public abstract void onItemsSelected(List items, int position);
}
