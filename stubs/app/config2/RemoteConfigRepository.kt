// Stands in for Firebase Sessions (firebase-sessions is not served): the remote sessions settings, one of the two
// sources the settings weigh; there is no settings server here, so none is fetched and it holds no sampling rate.
package app.config2

import app.supplier.ConfigJsonHelper
import app.supplier.ContextHolder
import app.data.Repository

class RemoteConfigRepository(
    val timeProvider: ContextHolder,
    val installations: Repository,
    val configsFetcher: ConfigJsonHelper,
    val appInfo: LogReporter,
    val settingsCache: ClockPlaceholder,
) : ConfigSource {
    override val samplingRate: Double? = null

    override suspend fun updateSettings() {
    }
}
