package app.support2

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import logging.Logger

/** Runs the app's actions (navigation, notification handling) on the main thread. */
object ExceptionUtils {
    private val handler = CoroutineExceptionHandler { _, e ->
        Logger.log(Log.ERROR, Logger.TAG, e.toString(), e)
    }

    /**
     * Launches [block] in its own scope on the main thread; each action it emits runs there in
     * turn. An exception is logged and ends only this launch.
     */
    @JvmStatic
    fun launch(block: suspend FlowCollector<() -> Any?>.() -> Unit): Job =
        CoroutineScope(SupervisorJob() + Dispatchers.Main + handler).launch {
            FlowCollector<() -> Any?> { action -> action() }.block()
        }
}
