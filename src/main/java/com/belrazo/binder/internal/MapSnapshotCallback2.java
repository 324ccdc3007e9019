/*
 * Takes a map snapshot only after the provider's GoogleMap reports that it has finished loading.
 * The stored snapshot callback is passed to GoogleMap.snapshot.
 */
package com.belrazo.binder.internal;

import com.google.android.gms.maps.GoogleMap;

public final class MapSnapshotCallback2 implements GoogleMap.OnMapLoadedCallback {
    public final GoogleLocationProvider provider;
    public final MapSnapshotCallback snapshotCallback;

    public MapSnapshotCallback2(GoogleLocationProvider provider, MapSnapshotCallback mapSnapshotCallback) {
        this.provider = provider;
        this.snapshotCallback = mapSnapshotCallback;
    }

    @Override
    public final void onMapLoaded() {
        // Capturing inside onMapLoaded means the tiles and rendering are finished when the bitmap
        // is taken.
        this.provider.map.snapshot(this.snapshotCallback);
    }
}
