/*
 * Filters autocomplete input into Google Places predictions for an adapter. The filtering step
 * runs on the filter's worker thread. It blocks on the Places API for up to 60 seconds and turns
 * each prediction into an item holding the place id and primary text. The publishing step stores
 * those items on the adapter and notifies it. A null query, a disconnected client or a failed
 * status all yield empty results, which invalidate the adapter's data.
 */
package com.belrazo.binder.internal;

import android.widget.Filter;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public final class PlaceAutocompleteFilter extends Filter {
    public final SuggestionAdapter resultHolder;

    public PlaceAutocompleteFilter(SuggestionAdapter suggestionAdapter) {
        this.resultHolder = suggestionAdapter;
    }

    @Override // android.widget.Filter
    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        Filter.FilterResults filterResults = new Filter.FilterResults();
        if (charSequence != null) {
            SuggestionAdapter suggestionAdapter = this.resultHolder;
            // The adapter must in fact be a LocationMapTask, because its API client and bounds are
            // read here, or the cast throws.
            LocationMapTask locationMapTask = (LocationMapTask) suggestionAdapter;
            ArrayList predictions = null;
            if (locationMapTask.apiClient.isConnected()) {
                String tag = LocationMapTask.TAG;
                Log.i(tag, "Starting autocomplete query for: " + charSequence);
                AutocompletePredictionBuffer buffer = Places.GeoDataApi.getAutocompletePredictions(locationMapTask.apiClient,
                        charSequence.toString(), locationMapTask.bounds, null).await(60L, TimeUnit.SECONDS);
                Status status = buffer.getStatus();
                if (!status.isSuccess()) {
                    Log.e(tag, "Error getting autocomplete prediction API call: " + status.toString());
                    // The buffer is released on both the failure and success paths.
                    buffer.release();
                } else {
                    Log.i(tag, "Query completed. Received " + buffer.getCount() + " predictions.");
                    Iterator<AutocompletePrediction> iterator = buffer.iterator();
                    // Sized to the reported count, so adding each prediction needs no growth.
                    predictions = new ArrayList<>(buffer.getCount());
                    while (iterator.hasNext()) {
                        AutocompletePrediction prediction = iterator.next();
                        // Passing null to getPrimaryText gives plain text without style spans.
                        predictions.add(new AutocompleteItem(prediction.getPlaceId(), prediction.getPrimaryText(null)));
                    }
                    buffer.release();
                }
            } else {
                Log.e(LocationMapTask.TAG, "Google API client is not connected for autocomplete query.");
            }
            ArrayList arrayList = predictions;
            // With no predictions, values stays null and count stays 0.
            if (arrayList != null) {
                filterResults.values = arrayList;
                filterResults.count = arrayList.size();
            }
        }
        return filterResults;
    }

    @Override // android.widget.Filter
    public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        if (charSequence != null && filterResults != null) {
            // Items are replaced whenever the query is non-null, and become null when filtering
            // found nothing.
            this.resultHolder.items = (ArrayList) filterResults.values;
        }
        // For example, 3 predictions give a count of 3 and a data change notice. A count of 0
        // invalidates the adapter's data.
        if (filterResults != null && filterResults.count > 0) {
            this.resultHolder.notifyDataSetChanged();
        } else {
            this.resultHolder.notifyDataSetInvalidated();
        }
    }
}
