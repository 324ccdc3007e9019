package ya

import android.app.PendingIntent
import android.graphics.Bitmap
import androidx.media3.common.Player
import androidx.media3.ui.PlayerNotificationManager
import com.sc.next.android.audio.AudioBackgroundService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * What a media notification shows, picked by kind. Kind 11 is the audio service's (owner: the
 * AudioBackgroundService): the current item's title and artist, the service's content intent, and
 * its artwork, loaded in the service's artwork scope and handed to the notification when ready.
 */
class AudioDescriptionAdapter(private val owner: Any, private val kind: Int) : PlayerNotificationManager.MediaDescriptionAdapter {
    private val service: AudioBackgroundService
        get() = owner as AudioBackgroundService

    override fun getCurrentContentTitle(player: Player): CharSequence =
        service.playbackManager.currentMetadata.title

    override fun createCurrentContentIntent(player: Player): PendingIntent? =
        service.createContentPendingIntent()

    override fun getCurrentContentText(player: Player): CharSequence? =
        service.playbackManager.currentMetadata.artist

    override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap? {
        val cover = service.playbackManager.currentMetadata.artworkUrl
        service.artworkScope.launch(Dispatchers.IO) {
            // An empty cover goes to the fallback icon, as a missing one does.
            val bitmap = service.loadNotificationArtwork(cover.ifEmpty { null })
            if (bitmap != null) {
                withContext(Dispatchers.Main) { callback.onBitmap(bitmap) }
            }
        }
        return null
    }
}
