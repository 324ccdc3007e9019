/*
 * Media scanner completion listener that only logs the scanned path at debug level; the Uri it
 * receives is not used.
 */
package com.belrazo.binder.internal;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.belrazo.util.Log;

public final class GalleryScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String path, Uri uri) {
        Log.d("GalleryUtil", "onScanCompleted path=" + path);
    }
}
