/*
 * Serializable holder for a place: title, address, latitude and longitude, plus original and
 * thumbnail image paths, all public and mutable with no checks. toString renders the fields in a
 * fixed order under the MXPlace label, with a null string printed as null inside its quotes.
 */
package com.belrazo.binder.internal;

import java.io.Serializable;

/**
 * MXPlace represents a place with its coordinates and image paths.
 *
 */
public final class Place2 implements Serializable, Comparable {
    public String address;
    public String originalPath;
    public String thumbnailPath;
    public String title;
    /**
     * LocationConnectionCallback fills these from Location.getLatitude and getLongitude, so they
     * are in degrees.
     */
    public double latitude;
    public double longitude;

    @Override
    public final int compareTo(Object obj) {
        // The cast throws ClassCastException for an argument that is not a Place2 and lets null
        // through; the result is 0 without reading either object's fields.
        Place2 mXPlace = (Place2) obj;
        return 0 - 0;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("MXPlace{title='");
        stringBuilder.append(this.title);
        stringBuilder.append('\'');
        stringBuilder.append(", address='");
        stringBuilder.append(this.address);
        stringBuilder.append('\'');
        stringBuilder.append(", latitude=");
        stringBuilder.append(this.latitude);
        stringBuilder.append(", longitude=");
        stringBuilder.append(this.longitude);
        stringBuilder.append(", distance=");
        // The distance slot is the literal 0.0, not a field.
        stringBuilder.append(0.0d);
        stringBuilder.append(", originalPath='");
        stringBuilder.append(this.originalPath);
        stringBuilder.append('\'');
        stringBuilder.append(", thumbnailPath='");
        stringBuilder.append(this.thumbnailPath);
        stringBuilder.append('\'');
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
