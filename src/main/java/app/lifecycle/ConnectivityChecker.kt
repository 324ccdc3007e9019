/*
 * Tracks whether a validated network is available and publishes the result as LiveData.
 * startMonitoring seeds the value from the active network's capabilities and then registers a
 * callback for validated networks. The value reads true until monitoring starts.
 */
package app.lifecycle

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.MutableLiveData
import app.log.event

class ConnectivityChecker(context: Context) {

    @JvmField
    val networkAvailable = MutableLiveData(true)


    /**
     * The first check covers the time before the callback fires, and a missing active network or
     * missing capabilities counts as unavailable.
     */
    fun startMonitoring() {
        networkCallback = ConnectivityCallback(this, 0)
        val networkRequest =
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                .build()

        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

        //network is available for use
        val isNetworkAvailable =
            networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ?: false

        if (!isNetworkAvailable) {
            event("Poor internet happens on ConnectivityChecker.isNetworkAvailable()")
        }

        networkAvailable.value = isNetworkAvailable

        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }

    @JvmField
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /** The validated networks the callback has seen come up and not yet lost. */
    @JvmField
    val networkListeners: HashSet<Network> = hashSetOf()

    /**
     * This is assigned only in startMonitoring, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var networkCallback: ConnectivityCallback
}
