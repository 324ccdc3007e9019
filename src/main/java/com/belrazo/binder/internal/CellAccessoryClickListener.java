/*
 * Forwards a click on a table cell's accessory view to the accessory listener, together with the
 * cell's index path.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.widget.uitableview.adapter.UITableViewInternalAccessoryListener;

public final class CellAccessoryClickListener implements View.OnClickListener {
    public final TableCellView cell;
    public final UITableViewInternalAccessoryListener listener;

    public CellAccessoryClickListener(TableCellView cell, UITableViewInternalAccessoryListener listener) {
        this.cell = cell;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // indexPath is read when the click happens, not when the listener is built, so the
        // listener reports whatever position the cell holds at that moment.
        this.listener.onCellAccessoryClick(view, this.cell.indexPath);
    }
}
