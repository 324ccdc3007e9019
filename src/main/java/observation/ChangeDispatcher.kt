package observation

import androidx.compose.runtime.collection.mutableVectorOf

/**
 * The app's copy of the notification side of Compose's SnapshotStateObserver (the library keeps
 * it private): its scope observers, the lock they are used under, the flag a notification pass
 * holds, and the changed-value sets not yet handed to the observers. app.dispatch.SwitchThunk's
 * last kind is its notification pass.
 */
class ChangeDispatcher {
    @JvmField val lock = Any()
    @JvmField var sending = false
    @JvmField val observers = mutableVectorOf<ScopeObserver>()
    private val pendingChanges = ArrayDeque<Set<Any>>()

    /** Queues a set of changed values for the next pass. */
    fun addChanges(changes: Set<Any>) {
        synchronized(lock) { pendingChanges.addLast(changes) }
    }

    /**
     * Hands every queued change set to the observers; true when one of them invalidated a scope
     * (the pass then runs again).
     */
    fun takePendingChanges(): Boolean {
        var invalidated = false
        while (true) {
            val changes = synchronized(lock) { pendingChanges.removeFirstOrNull() } ?: return invalidated
            synchronized(lock) {
                observers.forEach { invalidated = it.recordInvalidation(changes) || invalidated }
            }
        }
    }
}
