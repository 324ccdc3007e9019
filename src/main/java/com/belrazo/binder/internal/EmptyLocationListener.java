package com.belrazo.binder.internal;

import android.location.Location;

import com.google.android.gms.location.LocationListener;

/**
 * A simple LocationListener implement, do nothing for the onLocationChanged callback.
 */
public final class EmptyLocationListener implements LocationListener {
    /**
     * Every location update is ignored.
     */
    @Override
    public void onLocationChanged(Location location) {

    }
}
