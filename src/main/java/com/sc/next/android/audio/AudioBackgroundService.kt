/*
 * Runs an ExoPlayer inside a foreground service so audio keeps playing with the app in the
 * background, and mirrors it in a media session and a media-style notification. onCreate builds
 * the player, makes the playback manager its listener and change callback, goes foreground with a
 * placeholder notification, then creates the session and then the notification manager, which
 * needs the session's token, so that order must hold. handlePlaybackEvent applies events from the
 * app: it checks the URL scheme, loads a new media item when needed, seeks, sets play or pause,
 * then notifies the manager. stopForegroundService tears everything down once, guarded by
 * isResourcesReleased, and onTaskRemoved and onDestroy also reach it.
 */
package com.sc.next.android.audio

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.extractor.mp3.Mp3Extractor
import androidx.media3.session.MediaSession
import androidx.media3.ui.PlayerNotificationManager
import com.bumptech.glide.Glide
import com.sc.next.android.MainActivity
import com.sc.next.android.R
import com.sc.next.android.audio.model.AudioPlaybackEvent
import com.sc.next.android.audio.model.AudioPlaybackStateEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import app.log.Logger2
import app.secure.StringLookup
import util.HashUtils

/**
 * Audio playback foreground service.
 * Core duties: lifecycle management, MediaSession creation, notification update channel.
 */
class AudioBackgroundService : Service() {

    companion object {
        init {
            // Runs in the class's static initialization, so the table is loaded before any
            // instance code calls StringLookup.get.
            StringLookup.load(AudioBackgroundService::class.java, 33)
        }

        private val CHANNEL_NAME: String? = null

        @JvmField
        val CHANNEL_ID: String? = null
        const val NOTIFICATION_ID = 0
        private val SESSION_TAG: String? = null

        /** The playback manager's lazy initializer (AudioServiceSupplier kind 0). */
        @JvmStatic
        fun createPlaybackManager(service: AudioBackgroundService): AudioPlayerListener =
            AudioPlayerListener(service.applicationContext)

        /**
         * The playback manager's change callback (AudioServiceSupplier kind 1). Coalesces refreshes:
         * message 1 is queued only when none is already pending, so bursts of changes cause one
         * update.
         */
        @JvmStatic
        fun refreshNotification(service: AudioBackgroundService): Any {
            // The safe call does nothing until initNotificationManager stores the manager, so a
            // refresh requested during onCreate before that point is dropped.
            service.notificationManager?.invalidate()
            return Unit
        }
    }

    /**
     * Main-thread scope whose SupervisorJob keeps one failing child from cancelling the others;
     * onDestroy cancels it.
     */
    val artworkScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private lateinit var mediaSession: MediaSession
    private var notificationManager: PlayerNotificationManager? = null
    private var notificationPlayer: Player? = null
    /**
     * Set once at the start of stopForegroundService and never reset, so one service instance is
     * torn down at most once.
     */
    private var isResourcesReleased = false

    // Playback state manager
    val playbackManager: AudioPlayerListener by lazy(AudioServiceSupplier(this, 0) as () -> AudioPlayerListener)

    private val binder = AudioServiceBinder(this)

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onCreate() {
        super.onCreate()
        // Passing true with these attributes at setAudioAttributes lets ExoPlayer request and
        // react to audio focus for music playback.
        val authPolicy = AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MUSIC).setUsage(C.USAGE_MEDIA).build()
        val customInfo = DefaultExtractorsFactory().setMp3ExtractorFlags(Mp3Extractor.FLAG_ENABLE_INDEX_SEEKING)
        val defaultAuth = ExoPlayer.Builder(playbackManager.appContext)
        // Pauses playback when the output becomes noisy, for example when headphones are
        // unplugged.
        defaultAuth.setHandleAudioBecomingNoisy(true)
        defaultAuth.setAudioAttributes(authPolicy, true)
        val sessionFactory = DefaultMediaSourceFactory(playbackManager.appContext, customInfo)
        defaultAuth.setMediaSourceFactory(sessionFactory)
        val exoPlayer = defaultAuth.build()
        // The manager listens to the player before it is stored on it, so no early player
        // callbacks are missed.
        exoPlayer.addListener(playbackManager)
        playbackManager.player = exoPlayer
        // The session and notification take this wrapper in preference to the raw player.
        playbackManager.player?.let { notificationPlayer = PlaybackStateAdapter(it) }
        createNotificationChannel()
        playbackManager.playbackChangeCallback = AudioServiceSupplier(this, 1)

        // A service started in the foreground must call startForeground promptly, so a silent,
        // ongoing placeholder is posted under id 2001, the same id PlayerNotificationManager later
        // uses, which replaces it.
        val notificationBuilder = NotificationCompat.Builder(this, StringLookup.get(965))
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MIN)
        notificationBuilder.setOngoing(true)
        val notification: Notification = notificationBuilder.build()
        startForeground(2001, notification)

        // The session must exist first: initNotificationManager reads mediaSession.platformToken,
        // and reading the lateinit earlier would throw.
        initMediaSession()
        initNotificationManager()
    }

    private fun createNotificationChannel() {
        val channel = NotificationChannel(
            StringLookup.get(955),
            StringLookup.get(954),
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            // No sound, vibration or badge, so playback updates stay quiet.
            setSound(null, null)
            enableVibration(false)
            setShowBadge(false)
        }
        val manager = getSystemService(NotificationManager::class.java)
        manager?.createNotificationChannel(channel)
    }

    private fun initMediaSession() {
        // With no player, mediaSession stays uninitialized; initNotificationManager returns on the
        // same condition and never reads it, and stopForegroundService checks isInitialized.
        val player = notificationPlayer ?: playbackManager.player ?: return

        val sessionActivity = createContentPendingIntent()
        // The builder's defaults: the empty callback, no custom buttons, empty extras and a
        // cached data-source bitmap loader.
        mediaSession = MediaSession.Builder(this, player)
            .setSessionActivity(sessionActivity)
            .build()
    }

    private fun initNotificationManager() {
        val player = notificationPlayer ?: playbackManager.player ?: return

        val notificationCallback = y9.AudioNotificationListener(this)
        val descriptionAdapter = ya.AudioDescriptionAdapter(this, 11)
        // The notification takes the foreground notification's id (cancelled together in
        // stopForegroundService) and the channel created above; the action icons are media3's.
        val manager = PlayerNotificationManager.Builder(this, 2001, StringLookup.get(955))
            .setMediaDescriptionAdapter(descriptionAdapter)
            .setNotificationListener(notificationCallback)
            .setSmallIconResourceId(R.drawable.ic_push_notification_small)
            .build()
        // Attaching the player is what makes the manager start posting and updating the
        // notification.
        manager.setPlayer(player)

        // Each setter only schedules a notification refresh when its value changes.
        manager.setMediaSessionToken(mediaSession.platformToken)
        manager.setUseStopAction(true)
        manager.setUsePreviousAction(false)
        manager.setUseNextAction(false)
        // Stored last, so refreshNotification only ever sees a fully configured manager.
        notificationManager = manager
    }

    fun createContentPendingIntent(): PendingIntent {
        val intent = Intent(this, MainActivity::class.java).apply {
            // These flags bring an existing MainActivity to the front instead of stacking a new
            // copy.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        // Request code 0 with FLAG_UPDATE_CURRENT means every call shares one PendingIntent,
        // updated in place; FLAG_IMMUTABLE is required on Android 12 and later.
        return PendingIntent.getActivity(
            this, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    // --- Public API ---

    fun handlePlaybackEvent(event: AudioPlaybackEvent) {
        val playbackManager = playbackManager
        val progressUpdater = playbackManager.progressUpdater
        val handler = playbackManager.handler
        // Without a player the event is dropped after a warning; nothing is queued for later.
        if (!playbackManager.hasPlayer()) {
            Logger2.warn(StringLookup.get(960), arrayOf(), null, 6)
            return
        }
        // Events missing an id or a URL are ignored without logging.
        if (event.id.isNotEmpty() && event.url.isNotEmpty()) {
            val url = event.url
            // Only a scheme that exactly matches the allowed one passes; a relative URL has a null
            // scheme and is rejected like a parse failure.
            val hasAllowedScheme = try {
                Uri.parse(url).scheme == StringLookup.get(961)
            } catch (e: Exception) {
                false
            }
            if (!hasAllowedScheme) {
                Logger2.warn(StringLookup.get(962), arrayOf(), null, 6)
            } else {
                // Progress ticks stop while the state is rewritten; they restart below only when
                // the new state plays.
                handler.removeCallbacks(progressUpdater)
                val isSameUrl = playbackManager.currentUrl == event.url
                val hadUrl = playbackManager.currentUrl.isNotEmpty()
                // Switching to a different URL while the old one plays reports PAUSED before
                // currentId and currentUrl are overwritten.
                if (hadUrl && !isSameUrl) {
                    if (playbackManager.player.isPlaying) {
                        playbackManager.notifyPlaybackEvent(AudioPlaybackStateEnum.PAUSED.value)
                    }
                }
                playbackManager.currentId = event.id
                playbackManager.currentUrl = event.url
                playbackManager.currentMetadata = event.metadata

                // A new media item is only set for a different URL or an idle player
                if (!isSameUrl || playbackManager.player.playbackState == Player.STATE_IDLE) {
                    // Example: the same URL while the player is ready only seeks and changes play
                    // state; the same URL after the player went idle, such as after an error, is
                    // reloaded.
                    val uri: Uri? = Uri.parse(event.url)

                    val metadataBuilder = MediaMetadata.Builder()
                    val title = event.metadata.title
                    // Empty strings become null so the notification shows no blank title, album or
                    // artist.
                    metadataBuilder.setTitle(if (title.isEmpty()) null else title)
                    val album = event.metadata.album
                    metadataBuilder.setAlbumTitle(if (album.isEmpty()) null else album)
                    val artist = event.metadata.artist
                    metadataBuilder.setArtist(if (artist.isEmpty()) null else artist)
                    metadataBuilder.setArtworkUri(if (event.metadata.artworkUrl.isEmpty()) null
                        else Uri.parse(event.metadata.artworkUrl))
                    val mediaMetadata = metadataBuilder.build()

                    // No DRM, clipping, live or request settings: the builder's defaults.
                    val mediaItem = MediaItem.Builder()
                        .setMediaId(StringLookup.get(964))
                        .setUri(uri)
                        .setMediaMetadata(mediaMetadata)
                        .build()
                    // setMediaItem replaces whatever was loaded and resets the position; prepare
                    // starts loading it.
                    playbackManager.player.setMediaItem(mediaItem)
                    playbackManager.player.prepare()
                }

                // Seconds to milliseconds, truncated: 12.5 gives 12500 and 1.2345 gives 1234; a
                // negative time such as -1 is clamped to 0.
                var positionMs = (event.state.currentTime * 1000).toLong()
                if (positionMs < 0L) {
                    positionMs = 0L
                }
                val player = playbackManager.player
                // Every accepted event seeks, even for the URL already playing.
                player.seekTo(positionMs)

                val state = event.state.state
                // PLAYING or PREPARE plays; PAUSED or PLAY_COMPLETED pauses in place; any other
                // state pauses and rewinds to 0.
                if (state != AudioPlaybackStateEnum.PLAYING.value &&
                    state != AudioPlaybackStateEnum.PREPARE.value
                ) {
                    if (state != AudioPlaybackStateEnum.PAUSED.value &&
                        state != AudioPlaybackStateEnum.PLAY_COMPLETED.value
                    ) {
                        playbackManager.player.playWhenReady = false
                        handler.removeCallbacks(progressUpdater)
                        val stoppedPlayer = playbackManager.player
                        stoppedPlayer.seekTo(0L)
                    } else {
                        playbackManager.player.playWhenReady = false
                        handler.removeCallbacks(progressUpdater)
                    }
                } else {
                    playbackManager.player.playWhenReady = true
                    handler.post(progressUpdater)
                }
                // The change callback runs before listeners are notified of the new state.
                playbackManager.playbackChangeCallback?.invoke()
                playbackManager.notifyPlaybackEvent(event.state.state)
            }
        }
    }

    /**
     * Load notification artwork; falls back to the large notification icon when missing or failing.
     */
    fun loadNotificationArtwork(cover: String?): Bitmap? {
        // target.get blocks until Glide finishes; Glide rejects it on the main thread, and that
        // error lands in the catch and ends in the fallback icon.
        var artworkBitmap: Bitmap? = null

        if (cover != null) {
            try {
                val request = Glide.with(applicationContext)
                    .asBitmap()
                    .load(cover)
                // A future target of the original size, completed on the loading thread.
                val target = request.submit()
                artworkBitmap = target.get()
            } catch (e: Throwable) {
                // Any failure, whether network, decoding or interruption, is only logged, leaving
                // the bitmap null for the fallback.
                HashUtils.log(4, StringLookup.get(957), e.message, e)
            }
        }

        // Fall back to the large notification icon
        if (artworkBitmap == null) {
            // Also reached when cover is null.
            artworkBitmap = getFallbackArtwork()
        }

        return artworkBitmap
    }

    /**
     * Render the large notification icon as a Bitmap
     */
    private fun getFallbackArtwork(): Bitmap? {
        return try {
            // A drawable without an intrinsic size reports -1, which makes createBitmap throw; the
            // catch then returns null.
            val drawable = applicationContext.getDrawable(R.drawable.ic_push_notification_large)
                ?: return null
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // Bounds span the whole bitmap so the drawable fills it.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            bitmap
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * progress is passed unchanged to buildPlaybackEvent; the default is null.
     */
    fun getCurrentPlayEvent(progress: Int? = null): AudioPlaybackEvent =
        playbackManager.buildPlaybackEvent(progress)

    fun pausePlayback() {
        // Both pausePlayback and resumePlayback do nothing when no player exists.
        if (playbackManager.hasPlayer()) playbackManager.player.pause()
    }

    fun resumePlayback() {
        if (playbackManager.hasPlayer()) playbackManager.player.play()
    }

    /**
     * Stop foreground service and release all resources
     * Complete cleanup logic to prevent resource leaks
     */
    fun stopForegroundService() {
        // Avoid duplicate release
        if (isResourcesReleased) return
        // Set before any cleanup so re-entry, such as onDestroy after stopSelf, returns at once.
        isResourcesReleased = true

        // 1. Cancel notification
        notificationManager?.setPlayer(null)
        // This local shadows the field; the system manager cancels id 2001 in case the posted
        // notification outlived setPlayer(null).
        val notificationManager = getSystemService(StringLookup.get(969)) as NotificationManager
        notificationManager.cancel(2001)

        // 2. Release media session
        if (::mediaSession.isInitialized) {
            val session = mediaSession
            // A failing session release is swallowed so the player is still released below.
            try {
                session.release()
            } catch (e: Exception) {
                // Ignore cleanup exceptions
            }
        }

        // 3. Release player resources
        if (playbackManager.hasPlayer()) {
            // Clear progress update Handler
            playbackManager.handler.removeCallbacks(playbackManager.progressUpdater)
            val player = playbackManager.player
            // Removing the listener first keeps the state changes from stop and release from
            // reaching the playback manager.
            player.removeListener(playbackManager)
            player.stop()
            player.clearMediaItems()
            // A released player cannot be reused; a new service instance builds a fresh one in
            // onCreate.
            player.release()
        }

        // Close foreground service
        stopForeground(STOP_FOREGROUND_REMOVE)
        // stopSelf leads to onDestroy, which finds isResourcesReleased already set.
        stopSelf()

        Logger2.debug(StringLookup.get(971), arrayOf(), null, 6)
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // Swiping the app away from recents stops playback and removes the service.
        if (!isResourcesReleased) {
            stopForegroundService()
        }
    }

    /**
     * The artwork scope is cancelled before teardown so pending artwork jobs stop first.
     */
    override fun onDestroy() {
        // Cancel coroutine scope
        artworkScope.cancel()
        // Ensure resources released
        if (!isResourcesReleased) {
            stopForegroundService()
        }
        super.onDestroy()
    }
}
