/*
 * Takes a Places query result and copies the first place's name, address and coordinates into the
 * owner's current place. It then passes that place to the presenter, animates to it and refreshes
 * the address text; failed or empty results are only logged.
 */
package com.belrazo.binder.internal;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.belrazo.util.Log;

public final class PlaceQueryCallback implements ResultCallback {
    public final GoogleLocationProvider owner;

    public PlaceQueryCallback(GoogleLocationProvider owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Result result) {
        final PlaceBuffer places = (PlaceBuffer) result;

        if (!places.getStatus().isSuccess()) {
            Log.e("o50", "Place query did not complete. Error: " + places.getStatus().toString());
            // Every exit path releases the PlaceBuffer, since its data must be freed once read.
            places.release();
            return;
        }

        if (places.getCount() == 0) {
            Log.e("o50", "Place query returned no places.");
            places.release();
            return;
        }

        final Place place = places.get(0);
        owner.currentPlace.title = place.getName().toString();
        owner.currentPlace.address = place.getAddress().toString();
        owner.currentPlace.latitude = place.getLatLng().latitude;
        owner.currentPlace.longitude = place.getLatLng().longitude;

        // With no presenter, the place is still stored and animated to.
        if (owner.presenter != null) {
            owner.presenter.setPlace(owner.currentPlace, false, owner.pendingCurrentMove);
        }

        owner.animateTo(owner.currentPlace);
        if (owner.presenter != null)
            owner.presenter.setAddressText();

        Log.i("o50", "Place details received: " + place.getName());

        places.release();
    }
}
