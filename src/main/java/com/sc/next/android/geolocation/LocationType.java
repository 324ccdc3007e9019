package com.sc.next.android.geolocation;

/**
 * Where a device location came from.
 */
public enum LocationType {
    /** Fixed by satellite positioning. */
    GPS,
    /** Estimated from cell and Wi-Fi networks. */
    NETWORK
}
