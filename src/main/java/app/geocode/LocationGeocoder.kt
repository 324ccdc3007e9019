/*
 * Gets the device location through Google Play Services fused location and turns coordinates into
 * an address with the platform Geocoder. getCurrentLocation2 first asks for a fresh high-accuracy
 * fix and falls back to the last known location, throwing only when neither exists. reverseGeocode
 * runs the lookup under a five-second timeout. It always returns an AddressInfo, with empty
 * strings for any field it can't fill. Both are suspend functions that wrap callback or task APIs
 * in suspendCancellableCoroutine.
 */
package app.geocode

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class LocationGeocoder {
    /**
     * Returns at most one address, the limit of 1 passed to both Geocoder calls.
     */
    private suspend fun geocodeLocation(
        geocoder: Geocoder,
        latitude: Double,
        longitude: Double
    ): List<Address>? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Suspends until the continuation handed to ServiceBinder is resumed by the geocoder's
            // callback.
            suspendCancellableCoroutine { continuation ->
                geocoder.getFromLocation(
                    latitude,
                    longitude,
                    1,
                    ServiceBinder(continuation)
                )
            }
        } else {
            // On older releases the call blocks the current thread, and a null result becomes an
            // empty list.
            val addresses = geocoder.getFromLocation(latitude, longitude, 1)
            addresses ?: emptyList()
        }
    }

    suspend fun reverseGeocode(context: Context, latitude: Double, longitude: Double): AddressInfo {
        return try {
            val geocoder = Geocoder(context, Locale.ENGLISH)
            // After 5000 ms the lookup is cancelled with TimeoutCancellationException.
            val addresses = withTimeout(5000L) {
                geocodeLocation(geocoder, latitude, longitude)
            }
            // An empty or null list makes address null, so every field falls back to "".
            val address = addresses?.firstOrNull()


            AddressInfo(
                fullAddress = address?.getAddressLine(0) ?: "",
                city = address?.locality ?: "",
                region = address?.adminArea ?: "",
                countryCode = address?.countryCode ?: ""
            )
        } catch (e: Exception) {
            // TimeoutCancellationException is a CancellationException, so it is excluded here.
            // Other cancellations are rethrown so the caller's cancellation still works.
            if (e is CancellationException && e !is TimeoutCancellationException) throw e
            // Any other failure, including the timeout, yields all-empty fields instead of propagating.
            AddressInfo("", "", "", "")
        }
    }

    /**
     * Throws a SecurityException with message PERMISSION_DENIED when location permission is
     * missing, or RuntimeException GEO_NOT_AVAILABLE when no fix exists.
     */
    suspend fun getCurrentLocation2(context: Context): Location {

        val cancellationTokenSource = CancellationTokenSource()

        // The request waits up to 5000 ms for a fix and accepts a cached fix up to 10000 ms old.
        val request = CurrentLocationRequest.Builder()
            .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
            .setDurationMillis(5000L)
            .setMaxUpdateAgeMillis(10000L)
            .build()

        // Try current location first
        val currentLocation = suspendCancellableCoroutine<Location?> { continuation ->
            continuation.invokeOnCancellation {
                // Cancelling the coroutine also cancels the pending Play Services request.
                cancellationTokenSource.cancel()
            }
            try {
                LocationServices.getFusedLocationProviderClient(context)
                    .getCurrentLocation(request, cancellationTokenSource.token)
                    .addOnSuccessListener { location ->
                        continuation.resume(location)
                    }
                    .addOnFailureListener { error ->
                        continuation.resumeWithException(error)
                    }
            } catch (e: SecurityException) {
                continuation.resumeWithException(SecurityException("PERMISSION_DENIED"))
            }
        }

        // If current location is null, try last location
        val geo = currentLocation ?: suspendCancellableCoroutine<Location?> { continuation ->
            try {
                // This second request has no cancellation hook, unlike the first.
                LocationServices.getFusedLocationProviderClient(context)
                    .lastLocation
                    .addOnSuccessListener { location ->
                        continuation.resume(location)
                    }
                    .addOnFailureListener { error ->
                        continuation.resumeWithException(error)
                    }
            } catch (e: SecurityException) {
                continuation.resumeWithException(SecurityException("PERMISSION_DENIED"))
            }
        }

        return geo ?: throw RuntimeException("GEO_NOT_AVAILABLE")

    }
}
