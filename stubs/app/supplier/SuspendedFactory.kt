// Stands in for Firebase Sessions (firebase-sessions is not served): the publisher of session events, for one Firebase
// app, with its installations, settings, event logger and background context. Whether a session is logged
// (resume, SuspendedFactoryContinuation's step): the settings are refreshed first, then a session is sampled at their rate.
package app.supplier

import app.config2.RemoteConfigResolver
import app.core.AppConfig
import app.data.Repository
import kotlin.coroutines.CoroutineContext
import kotlin.random.Random

class SuspendedFactory(
    val firebaseApp: AppConfig,
    val installations: Repository,
    val sessionSettings: RemoteConfigResolver,
    val eventLogger: SdkProvider,
    val backgroundDispatcher: CoroutineContext,
) {
    companion object {
        @JvmStatic
        suspend fun resume(owner: SuspendedFactory): Boolean {
            owner.sessionSettings.updateSettings()
            return Random.nextDouble() <= owner.sessionSettings.resolveRatio()
        }
    }
}
