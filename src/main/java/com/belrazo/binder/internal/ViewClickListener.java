/*
 * Opens the owning RemoveContactFragment's remove-contact dialog whenever the attached view is
 * clicked.
 */
package com.belrazo.binder.internal;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    public final RemoveContactFragment owner;

    public ViewClickListener(RemoveContactFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showRemoveContactDialog();
    }
}
