/*
 * Google Maps marker click handler that toggles the info window of the owning MapPageContainer's
 * own marker, whichever marker was clicked, then invalidates the map view.
 */
package com.belrazo.binder.internal;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public final class MarkerClickListener implements GoogleMap.OnMarkerClickListener {
    public final MapPageContainer owner;

    public MarkerClickListener(MapPageContainer mapPageContainer) {
        this.owner = mapPageContainer;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        MapPageContainer mapPageContainer = this.owner;
        if (mapPageContainer.marker.isInfoWindowShown()) {
            mapPageContainer.marker.hideInfoWindow();
        } else {
            mapPageContainer.marker.showInfoWindow();
        }
        // Invalidating asks the map view to redraw, so the info window change appears.
        mapPageContainer.mapView.invalidate();
        // Returning true consumes the click so the map's default marker handling does not run.
        return true;
    }
}
