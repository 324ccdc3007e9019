/*
 * Runs a map-based place picker on Google Maps and Play Services. onCreate takes the fragment and
 * context, and onViewCreated inflates the map and calls initMap, which adds the map and connects a
 * GoogleApiClient. onConnected centers the camera on the last known location. Each later camera
 * change moves the pin, may reset the place and report it to the presenter, and starts geocode and
 * nearby-search tasks. The fields shouldSearch, pendingCurrentMove and skipCameraEvents carry what
 * the caller meant from a list click, an autocomplete pick or a move to the current location into
 * the next onCameraChange, so they must be set before the camera moves.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.belrazo.binder.R;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.location.LocationPresenter;
import com.belrazo.binder.ui.provider.LocationServiceProvider;
import com.belrazo.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import helper.FragmentHelper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class GoogleLocationProvider implements LocationServiceProvider, OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnCameraChangeListener, LocationListener {
    /**
     * Interval 5000 ms, fastest 16 ms, high accuracy.
     */
    public static final LocationRequest LOCATION_REQUEST = LocationRequest.create().setInterval(5000).setFastestInterval(16).setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    /**
     * Read in onCreate from the manifest meta-data. It stays null if the lookup throws
     * NameNotFoundException.
     */
    public String apiKey;
    public GoogleApiClient apiClient;
    public Context context;
    /**
     * One instance is changed in place by camera and connection events, and that same object is
     * passed to every setPlace call.
     */
    public final Place2 currentPlace = new Place2();
    /**
     * Null until onConnected gets a last known location. Until then animateToCurrentLocation does
     * nothing.
     */
    public LatLng currentLatLng = null;
    public LocationFragment fragment;
    /**
     * Set in onMapReady. Before that, camera changes draw no pin.
     */
    public BitmapDescriptor pinIcon = null;
    public final PlaceQueryCallback placeDetailsCallback = new PlaceQueryCallback(this);
    /**
     * True when the camera is being sent to the user's location. It makes the next camera change
     * run the geocode task even with shouldSearch false, and that change clears it.
     */
    public boolean pendingCurrentMove = false;
    public GoogleMap map;
    public LocationMapTask mapTask;
    public LocationPresenter presenter;
    /**
     * False means the next camera change keeps the place's title and address and does not call
     * setPlace. onCameraChange sets it back to true afterwards.
     */
    public boolean shouldSearch = true;
    /**
     * A fixed starting box, replaced in onConnected by a box of one degree each way around the
     * last location and handed to mapTask.
     */
    public LatLngBounds searchBounds = new LatLngBounds(new LatLng(-34.041458d, 150.7901d), new LatLng(-33.682247d, 151.383362d));
    /**
     * Any positive value makes the next camera change only move the pin. It is reset to 0 rather
     * than decremented, so two clicks in a row still skip one event.
     */
    public int skipCameraEvents = 0;

    @Override
    public void OnItemClickAutoTextView(int i) {
        // Makes the next camera change keep the place text instead of blanking it and calling
        // setPlace.
        this.shouldSearch = false;
        // The index refers to mapTask's current items, so initMap must have run and the list must
        // not have changed since the click.
        AutocompleteItem autocompleteItem = (AutocompleteItem) this.mapTask.items.get(i);
        Log.i("o50", "Autocomplete item selected: " + autocompleteItem.description);
        // The details arrive in the single shared placeDetailsCallback, so overlapping picks
        // report through the same object.
        Places.GeoDataApi.getPlaceById(this.apiClient, new String[]{String.valueOf(autocompleteItem.placeId)}).setResultCallback(this.placeDetailsCallback);
        Log.i("o50", "Called getPlaceById to get Place details for " + autocompleteItem.placeId);
    }

    public void initMap() {
        Log.d("o50", "initMap");
        // An existing map fragment in R.id.map is reused, and a new one is added only when none is
        // found.
        SupportMapFragment supportMapFragment = (SupportMapFragment) this.fragment.getChildFragmentManager().findFragmentById(R.id.map);
        if (supportMapFragment == null) {
            supportMapFragment = SupportMapFragment.newInstance();
            FragmentManager childFragmentManager = this.fragment.getChildFragmentManager();
            androidx.fragment.app.a_2 beginTransaction = FragmentHelper.beginTransaction(childFragmentManager, childFragmentManager);
            beginTransaction.f(supportMapFragment, null, R.id.map);
            beginTransaction.k();
        }
        // onMapReady on this object receives the map once it is ready.
        supportMapFragment.getMapAsync(this);
        // This client registers this object for its connection callbacks, so its onConnected
        // centers the camera. It also replaces any client set by getCurrentLocation.
        this.apiClient = new GoogleApiClient.Builder(this.context).addApi(LocationServices.API).addApi(Places.GEO_DATA_API).addApi(Places.PLACE_DETECTION_API).addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
        this.apiClient.connect();
        // mapTask starts with the current searchBounds, which onConnected later narrows to the
        // user's area.
        this.mapTask = new LocationMapTask(this.context, this.apiClient, this.searchBounds);
    }

    /**
     * Expects an object with a "results" array whose entries have name, vicinity and
     * geometry.location.lat and lng. If any key is missing, a JSONException makes the whole call
     * return null rather than a partial list.
     */
    public static ArrayList parseNearbyPlaces(String json) {
        try {
            ArrayList places = new ArrayList();
            JSONArray jSONArray = new JSONObject(json).getJSONArray("results");
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = (JSONObject) jSONArray.get(i);
                Place2 place = new Place2();
                place.title = jSONObject.getString("name");
                place.address = jSONObject.getString("vicinity");
                // getString returns the nested object as JSON text, which is parsed again here.
                JSONObject geometry = new JSONObject(jSONObject.getString("geometry"));
                JSONObject location = new JSONObject(geometry.getString("location"));
                place.latitude = location.getDouble("lat");
                place.longitude = location.getDouble("lng");
                places.add(place);
            }
            return places;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void animateTo(Place2 place) {
        // Does nothing before onMapReady or for a null place. No flag is touched, so the camera
        // change that follows runs a full search unless notifyItemClick came first.
        if (this.map != null && place != null) {
            this.map.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(place.latitude, place.longitude)), null);
        }
    }

    @Override
    public void animateToCurrentLocation() {
        if (this.map != null && this.currentLatLng != null) {
            // With these flags the next camera change skips setPlace but still geocodes the user's
            // location.
            this.shouldSearch = false;
            this.pendingCurrentMove = true;
            this.map.animateCamera(CameraUpdateFactory.newLatLng(this.currentLatLng), null);
        }
    }

    @Override
    public void getCurrentLocation(Context context, Interactor.Callback callback) {
        this.context = context;
        // Uses its own client whose callbacks report to the caller, and overwrites apiClient, the
        // same field initMap sets.
        this.apiClient = new GoogleApiClient.Builder(context).addApi(LocationServices.API).addApi(Places.GEO_DATA_API).addApi(Places.PLACE_DETECTION_API).addConnectionCallbacks(new LocationConnectionCallback(this, callback)).addOnConnectionFailedListener(new LocationConnectionFailedListener(callback)).build();
        this.apiClient.connect();
    }

    @Override
    public void getSnapshot() {
        if (this.map != null) {
            // The snapshot waits for the map to finish loading. Before onMapReady the call does
            // nothing.
            this.map.setOnMapLoadedCallback(new MapSnapshotCallback2(this, new MapSnapshotCallback(this)));
        }
    }

    @Override
    public void initialize(LocationPresenter mvpPresenter) {
        this.presenter = mvpPresenter;
    }

    @Override
    public void notifyItemClick() {
        // Marks the camera move that follows a list click so that it only moves the pin.
        this.skipCameraEvents++;
        this.shouldSearch = false;
    }

    @Override
    public void onActivityResult(LocationFragment locationFragment, int requestCode, int resultCode, Intent intent) {
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        Log.d("o50", "onCameraChange");
        double latitude = cameraPosition.target.latitude;
        double longitude = cameraPosition.target.longitude;
        Log.d("o50", "onCameraChange latitude:" + latitude + "-longitude:" + longitude);
        // A target with latitude or longitude exactly 0.0 is ignored entirely: no pin, no place
        // update, no search.
        if (latitude != 0.0d && longitude != 0.0d) {
            if (this.map != null && this.pinIcon != null) {
                // clear removes every marker, so only one pin sits at the camera target.
                this.map.clear();
                this.map.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)).icon(this.pinIcon));
            }
            // A camera move caused by a list item click is skipped once.
            if (this.skipCameraEvents > 0) {
                this.skipCameraEvents = 0;
                this.shouldSearch = true;
                return;
            }
            this.currentPlace.latitude = latitude;
            this.currentPlace.longitude = longitude;
            // Title and address are blanked so the previous spot's text is not reported with the
            // new coordinates.
            if (this.shouldSearch) {
                this.currentPlace.address = "";
                this.currentPlace.title = "";
                if (this.presenter != null) {
                    this.presenter.setPlace(this.currentPlace, true, this.pendingCurrentMove);
                }
            }
            // A drag or a move to the current location geocodes. An autocomplete pick, where both
            // flags are false, does not.
            if (this.pendingCurrentMove || this.shouldSearch) {
                new GeocodeTask(this).execute(new Void[0]);
                this.pendingCurrentMove = false;
            }
            // The reset means a false shouldSearch affects only one camera change.
            this.shouldSearch = true;
            Log.d("o50", "nearbySearch");
            if (this.presenter != null) {
                this.presenter.clearListItems();
            }
            if (this.presenter != null) {
                this.presenter.showProgress();
            }
            // The nearby search runs on every camera change that gets this far, whatever the
            // flags.
            new NearbyPlacesSearchTask(this).execute(new Double[]{Double.valueOf(latitude), Double.valueOf(longitude)});
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.d("o50", "onConnected");
        // Updates go to onLocationChanged, which is empty, so only the last location read below is
        // used.
        LocationServices.FusedLocationApi.requestLocationUpdates(this.apiClient, LOCATION_REQUEST, this);
        if (this.apiClient.isConnected()) {
            Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(this.apiClient);
            // With no last location, currentLatLng stays null and searchBounds keeps its fixed
            // box.
            if (lastLocation == null) {
                Log.e("o50", "mGoogleApiClient location is null");
                return;
            }
            double latitude = lastLocation.getLatitude();
            double longitude = lastLocation.getLongitude();
            this.currentPlace.latitude = latitude;
            this.currentPlace.longitude = longitude;
            this.currentLatLng = new LatLng(latitude, longitude);
            // The moveCamera below then triggers a camera change that geocodes the location but
            // does not call setPlace again.
            this.pendingCurrentMove = true;
            this.shouldSearch = false;
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(this.currentLatLng).zoom(15.0f).build());
            // If the map is not ready yet, the camera stays put but the place is still reported.
            if (this.map != null) {
                this.map.moveCamera(cameraUpdate);
            }
            Log.d("o50", "latitude:" + latitude + "-longitude:" + longitude);
            if (this.presenter != null) {
                this.presenter.setPlace(this.currentPlace, true, this.pendingCurrentMove);
            }
            // For latitude -33.87 and longitude 151.21 the box runs from (-34.87, 150.21) to
            // (-32.87, 152.21).
            this.searchBounds = new LatLngBounds(new LatLng(latitude - 1.0d, longitude - 1.0d), new LatLng(latitude + 1.0d, longitude + 1.0d));
            this.mapTask.bounds = this.searchBounds;
            return;
        }
        Log.w("o50", "mGoogleApiClient is not connected");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onCreate(LocationFragment locationFragment, Bundle bundle) {
        this.fragment = locationFragment;
        this.context = this.fragment.getActivity();
        try {
            // Without GET_META_DATA, metaData is not filled.
            this.apiKey = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("com.google.android.geo.API_KEY");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy(LocationFragment locationFragment) {
        // Only the fragment reference is dropped. The client, map and tasks are kept.
        this.fragment = null;
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Log.d("o50", "onMapReady");
        if (this.presenter != null) {
            this.presenter.showList(true);
        }
        // BitmapDescriptorFactory needs Maps initialized, so this comes before the pin icon is
        // made.
        MapsInitializer.initialize(this.context);
        this.pinIcon = BitmapDescriptorFactory.fromResource(R.drawable.location_pin);
        // This call throws SecurityException unless location permission has been granted.
        googleMap.setMyLocationEnabled(true);
        // From here on, every camera change goes to onCameraChange.
        googleMap.setOnCameraChangeListener(this);
        this.map = googleMap;
        this.map.getUiSettings().setZoomControlsEnabled(false);
        this.map.getUiSettings().setMyLocationButtonEnabled(false);
        this.map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
    }

    @Override
    public void onPause(LocationFragment locationFragment) {
        if (this.apiClient != null) {
            // Reconnection happens in onResume, or through initMap or getCurrentLocation.
            this.apiClient.disconnect();
        }
    }

    @Override
    public void onResume(LocationFragment locationFragment) {
        // Reconnects only a client that exists and is neither connected nor connecting.
        if (this.apiClient != null && !this.apiClient.isConnected() && !this.apiClient.isConnecting()) {
            this.apiClient.connect();
        }
        // The autocomplete adapter is handed to the presenter again on each resume, once initMap
        // has built it.
        if (this.presenter != null && this.mapTask != null) {
            this.presenter.setAutoCompleteAdapter(this.mapTask);
        }
    }

    @Override
    public void onStop(LocationFragment locationFragment) {
    }

    @Override
    public void onViewCreated(LocationFragment locationFragment, View view, Bundle bundle) {
        // Stub inflation and initMap share one try, so any exception from either shows the API key
        // toast.
        try {
            ViewStub viewStub = (ViewStub) view.findViewById(R.id.mx_map_view_stub);
            viewStub.setLayoutResource(R.layout.layout_google_map_view);
            viewStub.inflate();
            initMap();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(locationFragment.getContext(), "Please check if you set google API key!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void searchPlaceByKeyWord(String keyword) {
        if (this.presenter != null) {
            this.presenter.showProgress();
        }
        // Progress is shown first, and the keyword search runs in PlacesSearchTask.
        new PlacesSearchTask(this).execute(new String[]{keyword});
    }

    public static String parseFormattedAddress(String json) {
        try {
            JSONArray jSONArray = new JSONObject(json).getJSONArray("results");
            // Returns only the first result's formatted_address. It returns null for an empty
            // array or malformed JSON.
            return jSONArray.length() > 0 ? ((JSONObject) jSONArray.get(0)).getString("formatted_address") : null;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
