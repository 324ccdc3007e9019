// Stands in for Firebase Sessions' start-up (firebase-sessions is not served): the Firebase app it
// runs for and the sessions settings it reads (BranchingSuspendLambda's default kind is its
// start-up coroutine).
package app.sessions

import com.google.firebase.FirebaseApp

class SessionLifecycleInitializer(val app: FirebaseApp, val settings: Settings) {
    /** Whether sessions are on: the app's own override first, then the remote setting. */
    class Settings(val localOverrides: Source, val remoteSettings: Source) {
        /** Fetches the remote settings; there is no settings server here, so they stay as they are. */
        suspend fun refresh() {
        }
    }

    class Source(private val enabled: Boolean?) {
        fun sessionEnabled(): Boolean? = enabled
    }
}
