/*
 * Shows a page's stored location on an embedded Google map. The MapView is created in the
 * constructor and added as child 0 when the container is attached. The owner's onCreate, onResume,
 * onPause and onDestroy calls are passed on to the MapView. On attach, the page is taken from the
 * view tag and getMapAsync leads to onMapReady, which sets up the map and calls getLocation.
 * getLocation reads the geo_location page tag as JSON, moves the camera there and adds one pin.
 * saveMapAsBitmap copies the MapView's drawing cache into a new bitmap.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.ui.page.location.AbsLocationPageContainer;
import com.belrazo.binder.ui.util.JSONUtil;
import com.belrazo.util.Log;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class MapPageContainer extends AbsLocationPageContainer implements OnMapReadyCallback {
    public GoogleMap googleMap;
    public Marker marker;
    /**
     * Created in onMapReady; getLocation adds no marker while it is null.
     */
    public BitmapDescriptor pinIcon;
    public final MapView mapView;

    public MapPageContainer(Context context) {
        super(context);
        this.pinIcon = null;
        this.mapView = new MapView(getContext());
    }

    @Override
    public final int getLayoutRes() {
        // The map view is added in code (onAttachedToWindow), so nothing is inflated.
        return 0;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The same action bar height is used as both top and bottom margin. Example: a 56 px bar
        // leaves the map 112 px shorter than the container.
        int actionBarHeight = (int) getResources().getDimension(R.dimen.action_bar_height);
        layoutParams.setMargins(0, actionBarHeight, 0, actionBarHeight);
        this.mapView.setLayoutParams(layoutParams);
        // The parent check stops a repeated attach from adding the same MapView twice, which would
        // throw IllegalStateException.
        if (this.mapView.getParent() == null) {
            this.addView(this.mapView, 0);
        }
        Object tag = this.getTag();
        // The tag must be a BinderPage or null; any other tag type throws ClassCastException here.
        this.mPage = (BinderPage) tag;

        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.getMapAsync(this);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // The gesture detector sees every intercepted event, but its result is only logged;
        // whether to intercept is left to the superclass.
        if (this.mGestureDetector.onTouchEvent(ev)) {
            Log.d("b50", "onInterceptTouchEvent gesture is detected");
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.onCreate(bundle);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.onResume();
        }

    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        // Maps is initialised before BitmapDescriptorFactory is used for the pin icon below.
        MapsInitializer.initialize(getContext());
        this.googleMap = googleMap;
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        this.googleMap.getUiSettings().setAllGesturesEnabled(true);
        this.pinIcon = BitmapDescriptorFactory.fromResource(R.drawable.location_pin);
        // mPage was set in onAttachedToWindow before getMapAsync was called, so the page is
        // already there when the map is ready.
        this.getLocation();
    }

    /**
     * Expects geo_location to be a JSON object with optional "title" and "address" strings and a
     * "location" object holding "lat" and "lng". A missing page, tags, tag or parse result logs
     * where shown and adds no marker.
     */
    private void getLocation() {
        BinderPage page = this.mPage;
        if (page != null) {
            Map<String, String> pageTags = page.getPageTags();
            if (pageTags != null) {
                String geoLocation = pageTags.get("geo_location");
                if (TextUtils.isEmpty(geoLocation)) {
                    Log.e("b50", "getLocation() geoLocation null ");
                    return;
                }

                Map<String, Object> map = JSONUtil.parse(geoLocation);
                if (map == null) {
                    Log.e("b50", "getLocation() map null ");
                    return;
                }

                // get location info
                String title = (String) map.get("title");
                String address = (String) map.get("address");
                Object location = map.get("location");
                if (location instanceof JSONObject) {
                    double locationLat = 0.0D;
                    double locationLng = 0.0D;

                    // If "lat" is missing, both coordinates stay 0.0, because "lng" is then never
                    // read. If only "lng" is missing, lat is kept and lng is 0.0.
                    try {
                        locationLat = ((JSONObject) location).getDouble("lat");
                        locationLng = ((JSONObject) location).getDouble("lng");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    LatLng latLng = new LatLng(locationLat, locationLng);

                    // move camera
                    if (googleMap != null) {
                        CameraPosition cameraPosition = new CameraPosition.Builder()
                                .target(latLng)
                                .zoom(15.0f)
                                .build();
                        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                    }

                    if (googleMap != null && pinIcon != null) {
                        // Each empty field is filled from the other. Example: an empty title with
                        // address "Main St" gives both as "Main St". Only when both are empty is
                        // the pin added with no text.
                        if(TextUtils.isEmpty(title)  && !TextUtils.isEmpty(address)){
                            title = address;
                        }else if(!TextUtils.isEmpty(title)  && TextUtils.isEmpty(address)){
                            address = title;
                        }

                        // if both are empty, add the pin without title and snippet
                        if(TextUtils.isEmpty(title)  && TextUtils.isEmpty(address)) {
                            marker = googleMap.addMarker(new MarkerOptions()
                                    .position(latLng)
                                    .icon(pinIcon));
                        }else{
                            // add location marker
                            marker = googleMap.addMarker(new MarkerOptions()
                                    .title(title)
                                    .snippet(address)
                                    .position(latLng)
                                    .icon(pinIcon));
                        }

                        // Opens the info window at once, so the title and snippet show without a
                        // tap.
                        marker.showInfoWindow();

                        googleMap.setOnMarkerClickListener(new MarkerClickListener(this));
                    }
                } else {
                    Log.e("b50", "getLocation() ! location instanceof JSONObject ");
                }
            }
        }
    }

    /**
     * Temporarily turns on drawing caching with background colour 0, then copies the cache. The
     * earlier caching flag and background colour are restored on both the null path and the
     * success path. Any exception is logged and returns null, and in that case the earlier
     * settings are not restored.
     */
    @Override
    public final Bitmap saveMapAsBitmap() {
        try {
            this.mapView.clearFocus();
            this.mapView.setPressed(false);
            boolean willNotCache = this.mapView.willNotCacheDrawing();
            this.mapView.setWillNotCacheDrawing(false);
            int defColor = this.mapView.getDrawingCacheBackgroundColor();
            this.mapView.setDrawingCacheBackgroundColor(0);
            // A cache built with another background colour is destroyed, so that buildDrawingCache
            // makes a new one with colour 0.
            if (defColor != 0) {
                this.mapView.destroyDrawingCache();
            }

            this.mapView.buildDrawingCache();
            // read the drawing cache; it is null when none could be built
            Bitmap cacheBmp = this.mapView.getDrawingCache();
            if (cacheBmp == null) {
                this.mapView.setWillNotCacheDrawing(willNotCache);
                this.mapView.setDrawingCacheBackgroundColor(defColor);
                return null;
            }

            // The copy is made first, so the returned bitmap stays valid after destroyDrawingCache
            // releases the cache.
            Bitmap newBitmap = Bitmap.createBitmap(cacheBmp);
            this.mapView.destroyDrawingCache();
            this.mapView.setWillNotCacheDrawing(willNotCache);
            this.mapView.setDrawingCacheBackgroundColor(defColor);
            return newBitmap;
        } catch (Exception e) {
            Log.e("b50", "create map error=" + e.getMessage());
            return null;
        }
    }
}
