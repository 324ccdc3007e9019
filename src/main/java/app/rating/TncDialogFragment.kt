package app.rating

import kotlinx.coroutines.sync.Mutex

/**
 * The locks RatingRequestJob runs its queued blocks under: one per kind, so runs of the same kind
 * never overlap (taskMutex for its tasks, blockMutex for its suspend blocks).
 */
object TncDialogFragment {
    @JvmField
    val taskMutex: Lazy<Mutex> = lazy { Mutex() }

    @JvmField
    val blockMutex: Lazy<Mutex> = lazy { Mutex() }
}
