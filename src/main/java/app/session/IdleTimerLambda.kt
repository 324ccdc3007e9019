/*
 * Waits until the manager's idle deadline plus 100 ms, then asks it to check for idleness. If the
 * deadline has already passed, it neither waits nor checks.
 */
package app.session

import app.log.Logger2
import kotlinx.coroutines.delay

internal class IdleTimerLambda(
    private val manager: SessionIdleManager,
) {
    
    suspend fun checkDeadline() {
        val remainingMillis = manager.computeDeadline() - (manager.currentTime.invoke() as Number).toLong()
        if (remainingMillis > 0L) {
            // The wait ends 100 ms past the deadline; for example, 2000 ms left waits 2100 ms.
            delay(remainingMillis + 100)
            manager.checkIdle()
        }
    }
    
    suspend fun startSessionTimer() {
        Logger2.debug("SessionIdleManagerImpl==>startSessionTimerJob", arrayOfNulls<Any>(0), null, 12)
        // Deadline in ms is idleSeconds × 1000 plus idleSecrets.
        val remainingMillis = manager.idleSeconds * 1000 + manager.idleSecrets - (manager.currentTime.invoke() as Number).toLong()
        if (remainingMillis > 0L) {
            delay(remainingMillis + 100)
            manager.checkIdle()
        }
    }
}
