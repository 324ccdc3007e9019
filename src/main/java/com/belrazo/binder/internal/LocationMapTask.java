/*
 * Suggestion adapter that also holds a Google API client, fixed at construction, and a
 * LatLngBounds that can be reassigned later.
 */
package com.belrazo.binder.internal;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLngBounds;

public final class LocationMapTask extends SuggestionAdapter {

    public static final String TAG;

    public final GoogleApiClient apiClient;

    /**
     * This field is not final, so code that holds the adapter can replace the bounds.
     */
    public LatLngBounds bounds;

    static {
        TAG = "p4";
    }

    public LocationMapTask(Context context, GoogleApiClient client, LatLngBounds bounds) {
        super(context);
        this.apiClient = client;
        this.bounds = bounds;
    }
}
