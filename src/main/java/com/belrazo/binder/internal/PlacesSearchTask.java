/*
 * Searches for places near a point by keyword through the Google Places nearby-search web service,
 * off the main thread, and hands the parsed list to the location provider's presenter.
 * doInBackground builds the request and reads the whole response body. It then parses the body
 * with GoogleLocationProvider.parseNearbyPlaces. onPostExecute runs on the main thread, shows the
 * results when there are any, and hides progress whenever a presenter is attached.
 */
package com.belrazo.binder.internal;

import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Scanner;

public final class PlacesSearchTask extends AsyncTask<String, Integer, ArrayList> {
    public final GoogleLocationProvider presenter;

    public PlacesSearchTask(GoogleLocationProvider provider) {
        this.presenter = provider;
    }

    @Override
    public final void onPreExecute() {
    }

    @Override
    public final ArrayList doInBackground(String... keywords) {
        HttpURLConnection connection = null;
        try {
            // The request uses the provider's current latitude and longitude, a fixed radius of
            // 50000 and the provider's apiKey. Only keywords[0] is used, and it is URL-encoded as
            // UTF-8 so spaces or ampersands do not break the query.
            String url = "https://maps.googleapis.com/maps/api/place/nearbysearch/json?location=" + this.presenter.currentPlace.latitude + "," + this.presenter.currentPlace.longitude + "&radius=50000&keyword=" + URLEncoder.encode(keywords[0], "UTF-8") + "&key=" + this.presenter.apiKey;
            // FirebasePerfUrlConnection.instrument wraps the connection so Firebase Performance
            // Monitoring records this request.
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
            // "\\A" makes the scanner return the whole response body as a single token
            Scanner scanner = (new Scanner(new BufferedInputStream(connection.getInputStream()))).useDelimiter("\\A");
            String response;
            // An empty body yields an empty string, which is still handed to the parser.
            if (scanner.hasNext()) {
                response = scanner.next();
            } else {
                response = "";
            }

            return GoogleLocationProvider.parseNearbyPlaces(response);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            connection.disconnect();
        }
    }

    @Override
    public final void onProgressUpdate(Integer... values) {
    }

    @Override
    public final void onPostExecute(ArrayList result) {
        // The presenter is checked each time because it may be null by the time the task finishes.
        if (result != null && this.presenter.presenter != null) {
            this.presenter.presenter.setSearchResultListItems(result);
        }

        if (this.presenter.presenter != null) {
            this.presenter.presenter.hideProgress();
        }

    }
}
