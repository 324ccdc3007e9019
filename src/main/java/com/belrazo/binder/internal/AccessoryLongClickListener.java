/*
 * Forwards a long press on a table cell's accessory view to the table's internal accessory
 * listener, along with that cell's index path.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.widget.uitableview.adapter.UITableViewInternalAccessoryListener;

public final class AccessoryLongClickListener implements View.OnLongClickListener {
    public final UITableViewInternalAccessoryListener listener;
    public final TableCellView cellView;

    public AccessoryLongClickListener(TableCellView viewHolder, UITableViewInternalAccessoryListener tableViewInternalAccessoryListener) {
        this.cellView = viewHolder;
        this.listener = tableViewInternalAccessoryListener;
    }

    @Override
    public final boolean onLongClick(View view) {
        // indexPath is read when the press happens, not at construction; the listener's boolean
        // becomes the consumed result that onLongClick returns.
        return this.listener.onCellAccessoryLongClick(view, this.cellView.indexPath);
    }
}
