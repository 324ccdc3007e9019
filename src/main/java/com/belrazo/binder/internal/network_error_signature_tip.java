package com.belrazo.binder.internal;

import android.widget.Toast;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;

/**
 * Posted when a signature is confirmed without a network: tells the user to retry once connected.
 */
public final class network_error_signature_tip implements Runnable {
    @Override
    public final void run() {
        Toast.makeText(ApplicationDelegate.getContext(), R.string.No_network_connection_Please_try_again, Toast.LENGTH_LONG).show();
    }
}
