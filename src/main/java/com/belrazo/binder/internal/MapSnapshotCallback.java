/*
 * Stores a map snapshot in the app cache directory as a PNG at quality 100, plus a thumbnail in
 * the same place. It passes both paths to the provider's presenter and closes the presenter with
 * the result. Without a presenter the files are still written, but nothing receives them.
 */
package com.belrazo.binder.internal;

import android.graphics.Bitmap;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.GoogleMap;
import com.belrazo.binder.ui.util.ImageUtil;
import com.belrazo.util.Log;

import java.io.File;

public final class MapSnapshotCallback implements GoogleMap.SnapshotReadyCallback {
    public final GoogleLocationProvider owner;

    public MapSnapshotCallback(GoogleLocationProvider provider) {
        this.owner = provider;
    }

    @Override
    public final void onSnapshotReady(Bitmap bitmap) {
        LocationRequest request = GoogleLocationProvider.LOCATION_REQUEST;
        Log.d("o50", "GoogleMap onMapScreenShot");
        String cachePath = this.owner.context.getCacheDir().getPath();
        // Names follow Location_<current millis>.png, so snapshots taken in different milliseconds
        // get distinct files.
        String fileName = "Location_" + String.valueOf(System.currentTimeMillis());
        File file = new File(cachePath, fileName + ".png");
        ImageUtil.saveAsPNG(bitmap, file, 100);
        String thumbnailPath = ImageUtil.createThumbnailImage(cachePath, bitmap);
        if (this.owner.presenter != null) {
            this.owner.presenter.setFilePath(file.getPath(), thumbnailPath);
            this.owner.presenter.closeForResult();
        }

    }
}
