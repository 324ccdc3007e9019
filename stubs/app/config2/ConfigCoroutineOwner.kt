// Stands in for Firebase Sessions' settings cache (firebase-sessions is not served): the data store
// its session settings are kept in and the settings last read from it (ResolveCoroutine kind 0
// keeps that reference up to date, other kinds read the store's first value).
package app.config2

import androidx.datastore.core.DataStore
import java.util.concurrent.atomic.AtomicReference

class ConfigCoroutineOwner(val dataStore: DataStore<Any?>) {
    val cachedSettings = AtomicReference<Any?>()
}
