package app.session

import app.log.Logger2
import kotlinx.coroutines.delay

internal class IdleTimerLambda(
    private val manager: SessionIdleManager,
) {
    
    suspend fun checkDeadline() {
        val remainingMillis = manager.computeDeadline() - manager.clock()
        if (remainingMillis > 0L) {
            // The extra 100 ms lets checkIdle run just past the deadline.
            delay(remainingMillis + 100)
            manager.checkIdle()
        }
    }
    
    suspend fun startSessionTimer() {
        Logger2.debug("SessionIdleManagerImpl==>startSessionTimerJob")
        // Deadline in ms is timeoutSeconds × 1000 plus timeOffset.
        val remainingMillis = manager.timeoutSeconds * 1000 + manager.timeOffset - manager.clock()
        if (remainingMillis > 0L) {
            delay(remainingMillis + 100)
            manager.checkIdle()
        }
    }
}
