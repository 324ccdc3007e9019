package dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the app's bridge tasks switch to. */
object AppDispatchers {
    /** Blocking work (settings writes): Dispatchers.IO. */
    @JvmStatic
    fun background(): CoroutineDispatcher = Dispatchers.IO
}
