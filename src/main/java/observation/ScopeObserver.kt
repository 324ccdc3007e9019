package observation

import androidx.collection.MutableScatterMap
import androidx.collection.MutableScatterSet

/**
 * The app's copy of one scope map of Compose's SnapshotStateObserver (the library keeps it
 * private): the scopes that read each value, the scopes a change invalidated, and the callback
 * each invalidated scope is handed to (ChangeDispatcher's notification pass in
 * app.dispatch.SwitchThunk).
 */
class ScopeObserver(@JvmField val onChanged: (Any?) -> Unit) {
    @JvmField val invalidated = MutableScatterSet<Any>()
    private val scopesByValue = MutableScatterMap<Any, MutableScatterSet<Any>>()

    /** Records that [scope] read [value]. */
    fun recordRead(value: Any, scope: Any) {
        scopesByValue.getOrPut(value) { MutableScatterSet() }.add(scope)
    }

    /** Marks the scopes that read any of [changes] invalidated; true when there was one. */
    fun recordInvalidation(changes: Set<Any>): Boolean {
        var found = false
        for (value in changes) {
            scopesByValue[value]?.forEach { scope ->
                invalidated.add(scope)
                found = true
            }
        }
        return found
    }
}
