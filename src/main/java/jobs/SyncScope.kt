package jobs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The scope the log uploads (legacy x_2's log-sync kind) are launched in: made on first use, on
 * the IO dispatcher under a supervisor job, so one failed upload leaves the scope running.
 */
object SyncScope {
    @JvmField
    val scope: Lazy<CoroutineScope> = lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }
}
