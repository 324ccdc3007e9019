package app.geocode

import android.location.Address
import android.location.Geocoder
import kotlinx.coroutines.CancellableContinuation
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Resumes LocationGeocoder's waiting lookup with the addresses the API 33 geocoder reports. */
class ServiceBinder(
    private val continuation: CancellableContinuation<List<Address>?>
) : Geocoder.GeocodeListener {

    override fun onGeocode(addresses: MutableList<Address>) {
        if (continuation.isActive) continuation.resume(addresses)
    }

    override fun onError(errorMessage: String?) {
        if (continuation.isActive) continuation.resumeWithException(IOException(errorMessage))
    }
}
