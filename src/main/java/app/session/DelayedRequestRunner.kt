package app.session

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * Runs a request after the delay its config sets; the job of the pending run is kept in
 * [pendingJob] (BranchingSuspendLambda kind 5 is that run, and clears it once done).
 */
class DelayedRequestRunner(val config: Config, private val request: suspend (String) -> Unit) {
    class Config(val delaySeconds: Long)

    var pendingJob: Job? = null

    suspend fun runAfter(id: String, delayMillis: Long) {
        delay(delayMillis)
        request(id)
    }
}
