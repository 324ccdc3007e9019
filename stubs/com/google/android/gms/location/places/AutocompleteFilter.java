package com.google.android.gms.location.places;

/*
 * Stand-in for the Places AutocompleteFilter (play-services-places, not served): the app passes
 * none; the Geocoder-backed GeoDataApi stand-in has no type filter to apply.
 */
public final class AutocompleteFilter {
}
