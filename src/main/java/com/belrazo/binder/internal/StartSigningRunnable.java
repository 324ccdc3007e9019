/*
 * Starts the signing flow on the callback's fragment. It shows a long toast prompting the tap,
 * starts signing on the primary fragment and shows the sign panel. It then refreshes pagination
 * and the toolbar and sign action bar state.
 */
package com.belrazo.binder.internal;

import android.widget.Toast;

import com.belrazo.binder.R;

public final class StartSigningRunnable implements Runnable {
    public final SignNowCallback host;

    public StartSigningRunnable(SignNowCallback callback) {
        this.host = callback;
    }

    public final void run() {
        // Skips everything when the fragment has no activity, since the toast needs its context.
        if (this.host.fragment.getActivity() != null) {
            Toast.makeText(this.host.fragment.getContext(), R.string.Tap_to_start_signing_process, Toast.LENGTH_LONG).show();
            this.host.fragment.getPrimaryFragment().startSign(true);
            this.host.fragment.actionPanel.showSignPanel();
            this.host.fragment.updatePaginationUi();
            this.host.fragment.actionPanel.onMainToolbarVisibilityChanged();
            this.host.fragment.actionPanel.updateSignActionBar(false, true);
        }
    }
}
