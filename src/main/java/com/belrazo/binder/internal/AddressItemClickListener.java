/*
 * Handles a tap on an address suggestion: it passes the tapped position to the fragment's location
 * provider, then refreshes the fragment's address text and leaves search mode.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.widget.AdapterView;

import com.belrazo.binder.ui.provider.LocationServiceProvider;

public final class AddressItemClickListener implements AdapterView.OnItemClickListener {
    public final LocationFragment fragment;

    public AddressItemClickListener(LocationFragment locationPickerFragment) {
        this.fragment = locationPickerFragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // The provider may be null; the address text and search mode are still updated in that
        // case.
        LocationServiceProvider locationProvider = this.fragment.locationProvider;
        if (locationProvider != null) {
            locationProvider.OnItemClickAutoTextView(i);
        }
        this.fragment.setAddressText();
        this.fragment.setSearchMode(false);
    }
}
