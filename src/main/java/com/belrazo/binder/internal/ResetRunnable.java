/*
 * Ends a load on the controller by hiding its loading view, then calling reload and refreshViews
 * in that order.
 */
package com.belrazo.binder.internal;

import android.view.View;

public final class ResetRunnable implements Runnable {
    public final FileFlowController host;

    public ResetRunnable(FileFlowController state) {
        this.host = state;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.host.loadingView.setVisibility(View.GONE);
        this.host.reload();
        this.host.refreshViews();
    }
}
