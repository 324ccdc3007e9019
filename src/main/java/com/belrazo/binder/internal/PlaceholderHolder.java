package com.belrazo.binder.internal;

/**
 * Constructing this does nothing beyond the field read below.
 */
public final class PlaceholderHolder {
    public PlaceholderHolder() {
        // Reading the field makes sure BitmapCache is initialized.
        int zeroInt = BitmapCache.FIRST_INDEX;
    }
}
