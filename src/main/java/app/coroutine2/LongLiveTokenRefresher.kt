package app.coroutine2

import com.sc.next.android.audio.StopPlaybackCoroutine
import com.sc.next.android.pushNotification.data.entities.LocalNotificationEntity
import com.sc.next.android.session.longlive.LongLiveTokenManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun CoroutineScope.tryRefreshToken(localEntity: LocalNotificationEntity) {
    LongLiveTokenManager.getInstance()?.getOrRefreshToken()?.onSuccess {
        launch(Dispatchers.Main) {
            StopPlaybackCoroutine(localEntity)
        }
    }
}
