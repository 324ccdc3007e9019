/*
 * Refreshes the long-live token for a notification job and, on success, launches a
 * StopPlaybackCoroutine with the same entity on the main dispatcher; the class wraps this as a
 * suspend lambda over a CoroutineScope.
 */
package app.coroutine2

import com.sc.next.android.audio.StopPlaybackCoroutine
import com.sc.next.android.pushNotification.data.entities.LocalNotificationEntity
import com.sc.next.android.session.longlive.LongLiveTokenManager
import coroutines.CoroutineLauncher
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

suspend fun CoroutineScope.tryRefreshToken(localEntity: LocalNotificationEntity) {
    // No manager instance means no refresh and no launch.
    val manager = LongLiveTokenManager.COMPANION.getInstance() ?: return
    @Suppress("UNCHECKED_CAST")
    (manager.getOrRefreshToken_IoAF18A() as Result<Any?>).onSuccess {
        // Only a successful result launches; a failure is ignored.
        CoroutineLauncher.launch(this, Dispatchers.Main, null, StopPlaybackCoroutine(localEntity, null, 5), 2)
    }
}

/** The coroutine the notification job launches (DispatchingSupplier case 12): runs [tryRefreshToken]. */
class LongLiveTokenRefresher(
    private val localEntity: LocalNotificationEntity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.tryRefreshToken(localEntity)
}
