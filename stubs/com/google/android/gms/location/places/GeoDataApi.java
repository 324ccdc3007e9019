package com.google.android.gms.location.places;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/*
 * Stand-in for the Places GeoDataApi (play-services-places, not served): predictions and place
 * details come from the platform Geocoder of the client's context. A place id is the place's
 * "latitude,longitude", so getPlaceById needs no server state.
 */
public final class GeoDataApi {
    private static final int MAX_RESULTS = 5;

    public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(
            GoogleApiClient client, String query, LatLngBounds bounds, AutocompleteFilter filter) {
        Geocoder geocoder = geocoder(client);
        if (geocoder == null) {
            return PendingResults.immediatePendingResult(new AutocompletePredictionBuffer(
                    new Status(CommonStatusCodes.API_NOT_CONNECTED), new ArrayList<>()));
        }
        List<AutocompletePrediction> predictions = new ArrayList<>();
        try {
            List<Address> found = bounds == null
                    ? geocoder.getFromLocationName(query, MAX_RESULTS)
                    : geocoder.getFromLocationName(query, MAX_RESULTS,
                            bounds.southwest.latitude, bounds.southwest.longitude,
                            bounds.northeast.latitude, bounds.northeast.longitude);
            if (found != null) {
                for (Address address : found) {
                    if (address.hasLatitude() && address.hasLongitude()) {
                        predictions.add(new AutocompletePrediction(idOf(address), nameOf(address), lineOf(address)));
                    }
                }
            }
        } catch (IOException | IllegalArgumentException e) {
            return PendingResults.immediatePendingResult(new AutocompletePredictionBuffer(
                    new Status(CommonStatusCodes.NETWORK_ERROR, e.getMessage()), predictions));
        }
        return PendingResults.immediatePendingResult(new AutocompletePredictionBuffer(Status.RESULT_SUCCESS, predictions));
    }

    public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String... placeIds) {
        Geocoder geocoder = geocoder(client);
        List<Place> places = new ArrayList<>();
        if (placeIds != null) {
            for (String id : placeIds) {
                double[] latLng = parseId(id);
                if (latLng == null) {
                    continue;
                }
                String name = id;
                String address = "";
                if (geocoder != null) {
                    try {
                        List<Address> found = geocoder.getFromLocation(latLng[0], latLng[1], 1);
                        if (found != null && !found.isEmpty()) {
                            name = nameOf(found.get(0));
                            address = lineOf(found.get(0));
                        }
                    } catch (IOException | IllegalArgumentException e) {
                        // the place keeps its coordinates as name
                    }
                }
                places.add(new Place(id, name, address, latLng[0], latLng[1]));
            }
        }
        Status status = places.isEmpty() ? new Status(CommonStatusCodes.ERROR) : Status.RESULT_SUCCESS;
        return PendingResults.immediatePendingResult(new PlaceBuffer(status, places));
    }

    private static Geocoder geocoder(GoogleApiClient client) {
        Context context;
        try {
            context = client == null ? null : client.getContext();
        } catch (UnsupportedOperationException e) {
            context = null;
        }
        if (context == null || !Geocoder.isPresent()) {
            return null;
        }
        return new Geocoder(context, Locale.getDefault());
    }

    private static String idOf(Address address) {
        return address.getLatitude() + "," + address.getLongitude();
    }

    private static double[] parseId(String id) {
        if (id == null) {
            return null;
        }
        String[] parts = id.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String nameOf(Address address) {
        if (address.getFeatureName() != null) {
            return address.getFeatureName();
        }
        return lineOf(address);
    }

    private static String lineOf(Address address) {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (line.length() > 0) {
                line.append(", ");
            }
            line.append(address.getAddressLine(i));
        }
        return line.toString();
    }
}
