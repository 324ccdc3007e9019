package com.belrazo.binder.internal;

import android.widget.Toast;

import com.belrazo.binder.R;

public final class StartSigningRunnable implements Runnable {
    public final SignNowCallback host;

    public StartSigningRunnable(SignNowCallback callback) {
        this.host = callback;
    }

    /**
     * Does nothing once the fragment has no activity. The toolbar is prepared after signing starts
     * and refreshed after the layout update, and its state is set last.
     */
    public final void run() {
        if (this.host.pagerFragment.getActivity() != null) {
            Toast.makeText(this.host.pagerFragment.getContext(), R.string.Tap_to_start_signing_process, 1).show();
            this.host.pagerFragment.getPrimaryFragment().startSign(true);
            this.host.pagerFragment.toolbarController.prepare();
            this.host.pagerFragment.updateLayout();
            this.host.pagerFragment.toolbarController.refresh();
            this.host.pagerFragment.toolbarController.setState(false, true);
        }
    }
}
