package com.belrazo.binder.internal;

public final class ResetRunnable implements Runnable {
    public final FileFlowController host;

    public ResetRunnable(FileFlowController state) {
        this.host = state;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Hides the loading view, then calls reload before refreshViews.
        this.host.loadingView.setVisibility(8);
        this.host.reload();
        this.host.refreshViews();
    }
}
