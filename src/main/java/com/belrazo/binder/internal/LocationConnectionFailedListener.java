/*
 * Turns a Google Play services connection failure into an error on the wrapped interactor
 * callback. It always uses code 0 and a fixed message, and the ConnectionResult details are not
 * passed on.
 */
package com.belrazo.binder.internal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.belrazo.binder.model.interactor.Interactor;

public final class LocationConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
    public final Interactor.Callback callback;

    public LocationConnectionFailedListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        callback.onError(0, "Can not get current location.");
    }
}
