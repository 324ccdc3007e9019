package androidx.media3.session

import androidx.media3.common.C
import androidx.media3.common.MediaItem

/**
 * The work a session does for a controller once its media items are ready (ResourceHolder's
 * media-session result, the legacy stub's add-to-queue request, kind 1): the items go into the
 * session's player at the index asked, or at the end when none was; the session is the holder's
 * legacy stub's.
 */
class ControllerTask(
  private val index: Int,
  private val kind: Int,
  private val holder: ResourceHolder,
  private val items: List<*>,
  @Suppress("UNUSED_PARAMETER") controller: MediaSession.ControllerInfo,
) : Runnable {
  override fun run() {
    if (kind == 1) {
      val player = (holder.second as MediaSessionLegacyStub).sessionHost.playerWrapper
      val mediaItems = items as List<MediaItem>
      if (index == C.INDEX_UNSET) {
        player.addMediaItems(mediaItems)
      } else {
        player.addMediaItems(index, mediaItems)
      }
    }
  }
}
