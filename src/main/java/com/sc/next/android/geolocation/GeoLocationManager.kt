/*
 * Nests GeoLocation in GeoLocationManager: a data class pairing latitude and longitude with
 * address parts and a LocationType.
 */
package com.sc.next.android.geolocation

import androidx.annotation.Keep

class GeoLocationManager {
    @Keep
    data class GeoLocation(
        val latitude: Double,
        val longitude: Double,
        val address: String,
        val city: String,
        val state: String,
        val countryCode: String,
        val locationType: LocationType,
    )
}
