// Stands in for Firebase Sessions' app lifecycle listener (firebase-sessions is not served): told
// when the Firebase app is deleted, after which sessions stop being collected.
package app.sessions.listener

import android.util.Log
import com.google.firebase.FirebaseAppLifecycleListener
import com.google.firebase.FirebaseOptions

class LifecycleListenerLambda(val kind: Int) : FirebaseAppLifecycleListener {
    override fun onDeleted(firebaseAppName: String, options: FirebaseOptions) {
        Log.w("FirebaseSessions", "FirebaseApp instance deleted. Sessions library will stop collecting data.")
    }
}
