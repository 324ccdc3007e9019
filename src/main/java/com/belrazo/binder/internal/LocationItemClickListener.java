/*
 * Handles a tap in the location picker's list, which shows either nearby points of interest or
 * search results. Either way, the tapped Place2 becomes the fragment's place, the map provider is
 * moved to it when one exists, and the address text is refreshed. The action bar's visibility
 * decides which adapter the tapped position indexes into.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.widget.AdapterView;

import com.belrazo.binder.ui.provider.LocationServiceProvider;
import com.belrazo.util.Log;

public final class LocationItemClickListener implements AdapterView.OnItemClickListener {
    public final LocationFragment locationPicker;

    public LocationItemClickListener(LocationFragment locationFragment) {
        this.locationPicker = locationFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Log.d("z40", "onItemClick position:" + position);
        LocationServiceProvider locationServiceProvider = this.locationPicker.locationProvider;
        // The provider may be null, so each use of it is guarded.
        if (locationServiceProvider != null) {
            locationServiceProvider.notifyItemClick();
        }
        // With the action bar shown, the POI list is active. Otherwise the search results are
        // showing, and the position belongs to searchResultAdapter.
        if (this.locationPicker.actionBar.isShown()) {
            this.locationPicker.poiAdapter.selectedIndex = position;
            // Redraws the rows so the new selectedIndex is highlighted and the old one is cleared.
            this.locationPicker.poiAdapter.notifyDataSetChanged();
            LocationFragment locationFragment = this.locationPicker;
            locationFragment.place = (Place2) locationFragment.poiAdapter.getItem(position);
            Place2 place = this.locationPicker.place;
            LocationServiceProvider provider = this.locationPicker.locationProvider;
            if (provider != null) {
                provider.animateTo(place);
            }
            this.locationPicker.setAddressText();
            return;
        }
        this.locationPicker.place = (Place2) this.locationPicker.searchResultAdapter.getItem(position);
        Place2 place = this.locationPicker.place;
        // Search-result addresses are trimmed before display, so address must not be null here.
        place.address = place.address.trim();
        Place2 chosenPlace = this.locationPicker.place;
        LocationServiceProvider provider = this.locationPicker.locationProvider;
        if (provider != null) {
            provider.animateTo(chosenPlace);
        }
        this.locationPicker.setAddressText();
        // Only the search branch leaves search mode. The POI branch has already returned and keeps
        // its mode.
        this.locationPicker.setSearchMode(false);
    }
}
