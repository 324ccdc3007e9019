/*
 * Runs as a suspending block that takes a CoroutineScope but never uses it. Both kinds read the
 * owner's dataStore.data flow; only kind 0 writes anything, and it writes into the owner's
 * cachedSettings.
 */
package app.config2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

// Kind 0 collects the store's data into the owner's reference; other kinds read its first value
class ResolveCoroutine(
    val configCoroutineOwner: ConfigCoroutineOwner,
    val kind: Int
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (this.kind) {
            0 -> {
                val configCoroutineOwner = this.configCoroutineOwner
                val flowOfStrings = configCoroutineOwner.dataStore.data
                val atomicReference = configCoroutineOwner.cachedSettings
                val collector = CollectorHolder(atomicReference)
                // collect suspends until the flow completes or the coroutine is cancelled, so Unit
                // is returned only after that.
                flowOfStrings.collect(collector)
                Unit
            }

            else -> {
                val flowOfStrings = this.configCoroutineOwner.dataStore.data
                // Collection stops after the first value, and null is returned if the flow
                // completes without emitting.
                flowOfStrings.firstOrNull()
            }
        }
    }
}
