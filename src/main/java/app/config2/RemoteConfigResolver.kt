/*
 * Resolves a sampling ratio from the local override source first and the remote source second, and
 * returns the first value that lies in 0.0..1.0 or else 1.0. updateSettings refreshes both sources
 * in that same order.
 */
package app.config2

class RemoteConfigResolver(
    val localOverrideSettings: ConfigSource,
    val remoteSettings: ConfigSource
) {

    fun resolveRatio(): Double {
        run {
            val localOverridePercent = localOverrideSettings.samplingRate
            if (localOverridePercent != null) {
                val first = localOverridePercent.toDouble()
                // A value outside the range, such as 1.5 or -0.2, is passed over and the next
                // source is tried.
                if (first in 0.0..1.0) {
                    return first
                }
            }
        }

        run {
            val remotePercent = remoteSettings.samplingRate
            if (remotePercent != null) {
                val asDouble = remotePercent.toDouble()
                if (asDouble in 0.0..1.0) {
                    return asDouble
                }
            }
        }
        return 1.0
    }

    suspend fun updateSettings() {
        localOverrideSettings.updateSettings()
        remoteSettings.updateSettings()
    }
}
