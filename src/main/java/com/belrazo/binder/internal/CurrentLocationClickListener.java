/*
 * Switches the location screen to the user's current position: the address field shows a
 * current-location label and icon, and the map provider, if there is one, animates to that
 * position.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.provider.LocationServiceProvider;

public final class CurrentLocationClickListener implements View.OnClickListener {
    public final LocationFragment fragment;

    public CurrentLocationClickListener(LocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.addressText.setText(this.fragment.getString(R.string.current_location));
        // The icon goes in the left compound-drawable slot, and the top, right and bottom slots
        // are set to null.
        this.fragment.addressText.setCompoundDrawables(this.fragment.currentLocationIcon, null, null, null);
        LocationServiceProvider locationServiceProvider = this.fragment.locationProvider;
        // Without a provider, only the text and icon change.
        if (locationServiceProvider != null) {
            locationServiceProvider.animateToCurrentLocation();
        }
    }
}
