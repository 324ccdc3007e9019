package com.belrazo.binder.ui.util;

import android.net.Uri;

import java.net.URISyntaxException;
import java.net.URL;

/**
 * Turns a URL into the Uri an ACTION_VIEW intent takes.
 */
public final class ImagePathUtil {
    private ImagePathUtil() {
    }

    /**
     * Returns null for a URL that is not a valid URI.
     */
    public static Uri toUri(URL url) {
        try {
            return Uri.parse(url.toURI().toString());
        } catch (URISyntaxException e) {
            return null;
        }
    }
}
