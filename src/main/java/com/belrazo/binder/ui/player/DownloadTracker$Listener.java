/*
 * Callback fired when the set of downloads changes.
 */
package com.belrazo.binder.ui.player;

public interface DownloadTracker$Listener {
    void onDownloadsChanged();
}
