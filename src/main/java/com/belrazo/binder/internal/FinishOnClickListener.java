/*
 * Finishes the owning explorer fragment's activity on any click; the owner's activity field must
 * be set by the time a click arrives.
 */
package com.belrazo.binder.internal;

import android.view.View;

public final class FinishOnClickListener implements View.OnClickListener {
    public final FileExplorerFragment owner;

    public FinishOnClickListener(FileExplorerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.activity.finish();
    }
}
