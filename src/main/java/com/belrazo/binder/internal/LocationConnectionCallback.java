/*
 * Once the Google API client connects, requests location updates, reads the last known location
 * into a Place2 and starts a LocationCoverTask with a static map image URL for that point. A
 * disconnected client or a missing last location is reported to the interactor callback as code 0
 * with a fixed message, and no task is started.
 */
package com.belrazo.binder.internal;

import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class LocationConnectionCallback implements GoogleApiClient.ConnectionCallbacks {

    public final Interactor.Callback callback;

    public final GoogleLocationProvider owner;

    public LocationConnectionCallback(GoogleLocationProvider owner, Interactor.Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        String locationCoverUrl = null;
        Log.d("o50", "onConnected");

        // Updates go to an EmptyLocationListener, and this request is made before the isConnected
        // check below.
        LocationServices.FusedLocationApi
                .requestLocationUpdates(owner.apiClient, GoogleLocationProvider.LOCATION_REQUEST, new EmptyLocationListener());
        if (owner.apiClient.isConnected()) {
            final Location mLastLocation = LocationServices.FusedLocationApi
                    .getLastLocation(owner.apiClient);
            // getLastLocation returns null when no location is available, which ends the call with
            // an error.
            if (mLastLocation == null) {
                Log.e("o50", "mGoogleApiClient location is null");
                callback.onError(0, "Can not get current location.");
                return;
            }

            Place2 place = new Place2();
            place.latitude = mLastLocation.getLatitude();
            place.longitude = mLastLocation.getLongitude();

            try {
                // The returned application info is unused; the lookup only decides the URL, and a
                // NameNotFoundException leaves it as an empty string.
                owner.context.getPackageManager()
                        .getApplicationInfo(owner.context.getPackageName(),
                                PackageManager.GET_META_DATA);
                double lat = place.latitude;
                double lng = place.longitude;
                // For latitude 1.5 and longitude 2.5 this centers the map on 1.5,2.5 with a red
                // marker there, at zoom 12 and 600 by 400 pixels; %7C is an encoded pipe between
                // marker style and position.
                locationCoverUrl = "https://maps.googleapis.com/maps/api/staticmap?center="
                        + lat + "," + lng + "&markers=color:red%7C" + lat + "," + lng
                        + "&zoom=12&size=600x400";

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                locationCoverUrl = "";
            }
            // The task receives this object and the place, and the URL as its argument.
            new LocationCoverTask(this, place)
                    .execute(locationCoverUrl);
        } else {
            Log.w("o50", "mGoogleApiClient is not connected");
            callback.onError(0, "Can not get current location.");
        }
    }

    /**
     * A suspended connection is ignored and reports nothing to the callback.
     */
    @Override
    public final void onConnectionSuspended(int i) {

    }
}
