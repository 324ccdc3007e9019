package app.remote

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A layer of the push manager's notification store over the layer below it: the notifications
 * DAO, or an adapter (CallbackAdapter) over another data source.
 */
class DataSource(@JvmField val delegate: Any?) {
    companion object {
        /** Runs a [block] of calls on a data source off the main thread. */
        @JvmStatic
        suspend fun execute(block: () -> Any?): Any? = withContext(Dispatchers.IO) { block() }
    }
}
