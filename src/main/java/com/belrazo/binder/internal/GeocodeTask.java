/*
 * Background reverse-geocoding task. doInBackground requests the Google geocode JSON for the
 * current place's coordinates with the request's API key, and parseFormattedAddress turns the body
 * into an address. onPostExecute runs on the main thread: it writes that address into the place,
 * or an empty string when none came back, and hands the place to the presenter if one is attached.
 */
package com.belrazo.binder.internal;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.belrazo.binder.ui.location.LocationPresenter;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Scanner;

public final class GeocodeTask extends AsyncTask<Void, Integer, String> {
  public final GoogleLocationProvider request;

  public GeocodeTask(GoogleLocationProvider request) {
    super();
    this.request = request;
  }

  @Override
  public final String doInBackground(Void... params) {
    HttpURLConnection con = null;
    String ret = null;
    String API_KEY = request.apiKey;

    try {
      URL url = new URL("https://maps.googleapis.com/maps/api/geocode/json?latlng=" + request.currentPlace.latitude + ","
              + request.currentPlace.longitude + "&key=" + API_KEY);
      // The connection is wrapped by Firebase Performance monitoring so the request is measured.
      con = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
      InputStream in = new BufferedInputStream(con.getInputStream());
      String body = "";
      // The "\A" delimiter makes the scanner return the whole response body as one token. An empty
      // body leaves it as "".
      Scanner s = (new Scanner(in)).useDelimiter("\\A");
      if (s.hasNext()) {
        body = s.next();
      }

      // URL and I/O errors are printed and leave ret null, which onPostExecute turns into an empty
      // address.
      ret = GoogleLocationProvider.parseFormattedAddress(body);
    } catch (MalformedURLException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      con.disconnect();
    }

    return ret;
  }

  @Override
  public final void onPreExecute() {
  }

  @Override
  public final void onProgressUpdate(Integer... progress) {
  }

  @Override
  public final void onPostExecute(String result) {
    Place2 place = request.currentPlace;
    if (!TextUtils.isEmpty(result)) {
      place.address = result;
    } else {
      place.address = "";
    }
    // The title is cleared even when an address was found.
    place.title = "";

    LocationPresenter presenter = request.presenter;
    if (presenter != null) {
      presenter.setPlace(place, false, request.pendingCurrentMove);
    }
  }
}
