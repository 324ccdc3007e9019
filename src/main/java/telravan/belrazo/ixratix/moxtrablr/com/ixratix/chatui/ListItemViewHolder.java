/*
 * Adds nothing to SessionViewHolder, passing the adapter and item view straight to its
 * constructor.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.view.View;

public final class ListItemViewHolder extends SessionViewHolder {
    public ListItemViewHolder(ActionAdapter adapter, View view) {
        super(adapter, view);
    }
}
