/*
 * Looks up nearby places for a coordinate pair in the background through the Google Places nearby
 * search web service, parses the JSON reply through the owner, and gives the list to the owner's
 * presenter on the UI thread. Any failure yields null, which leaves the list as it is but still
 * hides the progress indicator.
 */
package com.belrazo.binder.internal;

import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

public final class NearbyPlacesSearchTask extends AsyncTask<Double, Integer, ArrayList> {
    public final GoogleLocationProvider owner;

    public NearbyPlacesSearchTask(GoogleLocationProvider googleLocationProvider) {
        this.owner = googleLocationProvider;
    }

    @Override // android.os.AsyncTask
    public final ArrayList doInBackground(Double[] coordinates) {
        HttpURLConnection httpURLConnection = null;
        try {
            // Element 0 goes before the comma and element 1 after it, which the service reads as
            // latitude and longitude. The radius is 1000 meters, and the owner's API key is
            // appended as a query parameter.
            String str = "https://maps.googleapis.com/maps/api/place/nearbysearch/json?location=" + coordinates[0] + "," + coordinates[1] + "&radius=1000&key=" + this.owner.apiKey;
            httpURLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(str).openConnection());
            // The "\A" delimiter makes the whole response body a single token. An empty body gives
            // no token, so "" is parsed instead.
            Scanner useDelimiter = new Scanner(new BufferedInputStream(httpURLConnection.getInputStream())).useDelimiter("\\A");
            return GoogleLocationProvider.parseNearbyPlaces(useDelimiter.hasNext() ? useDelimiter.next() : "");
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            httpURLConnection.disconnect();
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(ArrayList arrayList) {
        ArrayList places = arrayList;
        // A null list means the request or parsing failed, and the presenter's items are not
        // replaced.
        if (this.owner.presenter != null && places != null) {
            this.owner.presenter.setListItems(places);
        }
        // Progress is hidden on success and on failure alike, as long as a presenter exists.
        if (this.owner.presenter != null) {
            this.owner.presenter.hideProgress();
        }
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
    }

    @Override // android.os.AsyncTask
    public final void onProgressUpdate(Integer[] values) {
    }
}
