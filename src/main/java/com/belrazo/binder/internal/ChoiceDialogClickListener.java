/*
 * Maps a choice in a dialog list to a share action on the owner: the mode picks the action and the
 * item id picks its boolean argument.
 */
package com.belrazo.binder.internal;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

public final class ChoiceDialogClickListener implements DialogInterface.OnClickListener {
    public final ShareDialogManager owner;
    public final ArrayAdapter adapter;
    public final int mode;

    public ChoiceDialogClickListener(ShareDialogManager owner, ArrayAdapter adapter, int mode) {
        this.owner = owner;
        this.adapter = adapter;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The branch follows the adapter's item id, not the clicked row index. For example, id 104
        // in mode 106 calls startExport(false), and id 103 in mode 105 calls loadPages(true). Any
        // other id or mode does nothing.
        int itemId = (int) this.adapter.getItemId(which);
        if (itemId == 103) {
            int i = this.mode;
            if (i == 105) {
                this.owner.loadPages(true);
            } else if (i == 106) {
                this.owner.startExport(true);
            }
        } else if (itemId == 104) {
            int mode = this.mode;
            if (mode == 105) {
                this.owner.loadPages(false);
            } else if (mode == 106) {
                this.owner.startExport(false);
            }
        }
    }
}
