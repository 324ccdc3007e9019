/*
 * When run, advances the pager fragment reached through the given ShowSignTask to its next sign
 * step.
 */
package com.belrazo.binder.internal;

public final class NextSignRunnable implements Runnable {
    public final ShowSignTask presenter;

    public NextSignRunnable(ShowSignTask showSignTask) {
        this.presenter = showSignTask;
    }

    @Override
    public final void run() {
        this.presenter.pagerFragment.onNextSign();
    }
}
