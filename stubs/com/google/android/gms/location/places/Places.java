package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;

/*
 * Stand-in for the legacy Google Places API of play-services-places (no version of it is served
 * here, and Play services can't run on the JVM). Entry points the app uses: the two Api tokens
 * it adds to its GoogleApiClient and GeoDataApi, which answers from the platform Geocoder.
 */
public final class Places {
    public static final Api<Api.ApiOptions.NoOptions> GEO_DATA_API =
            new Api<>("Places.GEO_DATA_API", new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {
            }, new Api.ClientKey<Api.Client>());
    public static final Api<Api.ApiOptions.NoOptions> PLACE_DETECTION_API =
            new Api<>("Places.PLACE_DETECTION_API", new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {
            }, new Api.ClientKey<Api.Client>());
    public static final GeoDataApi GeoDataApi = new GeoDataApi();

    private Places() {
    }
}
