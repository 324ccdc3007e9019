package com.sc.next.android.audio

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.session.MediaSession
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import androidx.media3.session.h0
import androidx.media3.session.legacy.x_2
import androidx.media3.session.n0_2
import androidx.media3.session.v0_2
import androidx.media3.ui.j0_2
import com.bumptech.glide.q_2
import com.sc.next.android.MainActivity
import com.sc.next.android.R
import com.sc.next.android.audio.model.AudioPlaybackEvent
import com.sc.next.android.audio.model.AudioPlaybackStateEnum
import d7.s_2
import gd.p_2
import gd.q0_2
import ih.d2_2
import java.util.Collections
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import logging.AppLogger
import n6.a0_2
import n6.d0_2
import n6.g0_2
import n6.t0_2
import n6.y_2
import n6.z_2
import app.secure.StringLookup
import ui.t1_2
import util.HashUtils

/**
 * Audio playback foreground service.
 * Core duties: lifecycle management, MediaSession creation, notification update channel.
 */
class AudioBackgroundService : Service() {

    /**
     * Runs once when the class is first loaded, so every later StringLookup.get call in this
     * service sees the loaded table.
     */
    companion object {
        init {
            StringLookup.load(AudioBackgroundService::class.java, 33)
        }

        private val CHANNEL_NAME: String? = null

        @JvmField
        val CHANNEL_ID: String? = null
        const val NOTIFICATION_ID = 0
        private val SESSION_TAG: String? = null
    }

    /**
     * SupervisorJob keeps one failed artwork job from cancelling its siblings; the scope is
     * cancelled in onDestroy.
     */
    val artworkScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private lateinit var mediaSession: n0_2
    private var notificationManager: j0_2? = null
    private var notificationPlayer: t0_2? = null
    private var isResourcesReleased = false

    // Playback state manager
    val playbackManager: AudioPlayerListener by lazy {
        AudioPlayerListener(applicationContext)
    }

    private val binder = AudioServiceBinder(this)

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onCreate() {
        super.onCreate()
        val authPolicy = n6.e_2(2, 0, 1, 1, 0, false, true)
        val customInfo = k7.l_2()
        synchronized(customInfo) { customInfo.a = 4 }
        val defaultAuth = u6.h_2(playbackManager.appContext)
        t1_2.r(!defaultAuth.A)
        defaultAuth.k = true
        t1_2.r(!defaultAuth.A)
        defaultAuth.i = authPolicy
        defaultAuth.j = true
        val sessionFactory = s_2(playbackManager.appContext, customInfo)
        t1_2.r(!defaultAuth.A)
        defaultAuth.d = p_2(sessionFactory, 3)
        val exoPlayer = defaultAuth.a()
        exoPlayer.n.a(playbackManager)
        playbackManager.player = exoPlayer
        // Both init methods prefer this adapter over the raw player.
        playbackManager.playerOrNull?.let { notificationPlayer = PlaybackStateAdapter(it) }
        // The channel is created before the foreground notification below is built.
        createNotificationChannel()
        // Coalesces refreshes: message 1 is queued only when none is already pending, so bursts of
        // changes cause one update.
        playbackManager.playbackChangeCallback = {
            notificationManager?.let {
                if (it.r) {
                    it.f.let { handler ->
                        if (!handler.hasMessages(1)) handler.sendEmptyMessage(1)
                    }
                }
            }
        }

        val notificationBuilder = androidx.core.app.w_2(this, StringLookup.get(965))
        notificationBuilder.j = -2
        notificationBuilder.d(2, true)
        val notification: Notification = notificationBuilder.a()
        // The same id 2001 is cancelled in stopForegroundService; the two must stay equal.
        startForeground(2001, notification)

        // Order matters: initNotificationManager reads mediaSession. Both methods return early on
        // the same missing-player condition, so the lateinit session is never read uninitialised.
        initMediaSession()
        initNotificationManager()
    }

    private fun createNotificationChannel() {
        val channel = NotificationChannel(
            StringLookup.get(955),
            StringLookup.get(954),
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            setSound(null, null)
            enableVibration(false)
            setShowBadge(false)
        }
        val manager = getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(channel)
    }

    private fun initMediaSession() {
        // Without a player no session is created and mediaSession stays uninitialised, which
        // stopForegroundService checks.
        val player = notificationPlayer ?: playbackManager.playerOrNull ?: return

        val callback = jj.d_2(4)
        t1_2.j(player.r())
        val extras = Bundle()
        val tokenExtras = Bundle()
        val emptyButtons = d2_2.e
        val sessionActivity = createContentPendingIntent()
        if (Build.VERSION.SDK_INT >= 31) {
            t1_2.j(h0.b(sessionActivity))
        }
        val bitmapCacheSize: Int = v0_2.D.get()
        val bitmapLoaderBuilder = gm.d_2(this)
        bitmapLoaderBuilder.c = bitmapCacheSize
        bitmapLoaderBuilder.b = true
        val bitmapLoader = x_2(s6.i_2(bitmapLoaderBuilder))

        mediaSession = n0_2(
            this,
            player,
            sessionActivity,
            emptyButtons,
            emptyButtons,
            emptyButtons,
            callback,
            extras,
            tokenExtras,
            bitmapLoader
        )
    }

    private fun initNotificationManager() {
        val player = notificationPlayer ?: playbackManager.playerOrNull ?: return

        val notificationCallback = y9.h_2(this)
        val descriptionAdapter = ya.b_2(this, 11)
        val manager = j0_2(
            this,
            descriptionAdapter,
            notificationCallback,
            R.drawable.ic_push_notification_small,
            androidx.media3.ui.R.drawable.exo_notification_play,
            androidx.media3.ui.R.drawable.exo_notification_pause,
            androidx.media3.ui.R.drawable.exo_notification_stop,
            androidx.media3.ui.R.drawable.exo_notification_rewind,
            androidx.media3.ui.R.drawable.exo_notification_fastforward,
            androidx.media3.ui.R.drawable.exo_notification_previous,
            androidx.media3.ui.R.drawable.exo_notification_next
        )
        manager.b(player)

        // Each change only schedules a notification refresh when none is pending yet
        val token: MediaSession.Token? = mediaSession.a.f()
        // Objects.equals treats two null tokens as unchanged, so no refresh is queued for them.
        val tokenUnchanged = Objects.equals(manager.t, token)
        val handler = manager.f
        if (!tokenUnchanged) {
            manager.t = token
            if (manager.r && !handler.hasMessages(1)) {
                handler.sendEmptyMessage(1)
            }
        }
        if (!manager.F) {
            manager.F = true
            if (manager.r && !handler.hasMessages(1)) {
                handler.sendEmptyMessage(1)
            }
        }
        if (manager.u) {
            manager.u = false
            if (manager.r && !handler.hasMessages(1)) {
                handler.sendEmptyMessage(1)
            }
        }
        if (manager.v) {
            manager.v = false
            if (manager.r && !handler.hasMessages(1)) {
                handler.sendEmptyMessage(1)
            }
        }
        notificationManager = manager
    }

    fun createContentPendingIntent(): PendingIntent {
        val intent = Intent(this, MainActivity::class.java).apply {
            // NEW_TASK is needed when launching from outside an activity; CLEAR_TOP with
            // SINGLE_TOP reuses a running MainActivity instead of stacking another.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        // Fixed request code 0 with FLAG_UPDATE_CURRENT returns the same PendingIntent on every
        // call; Android 12 and up requires a mutability flag.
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
        if (!playbackManager.hasPlayer()) {
            AppLogger.warn(StringLookup.get(960))
            return
        }
        // Events with an empty id or url are dropped without a log.
        if (event.id.isNotEmpty() && event.url.isNotEmpty()) {
            val url = event.url
            val hasAllowedScheme = try {
                // Exact, case-sensitive match against the one allowed scheme; a parse failure
                // counts as not allowed.
                Uri.parse(url).scheme == StringLookup.get(961)
            } catch (e: Exception) {
                false
            }
            if (!hasAllowedScheme) {
                AppLogger.warn(StringLookup.get(962))
            } else {
                handler.removeCallbacks(progressUpdater)
                // Both flags must be read before currentUrl is overwritten below, or isSameUrl
                // would always be true.
                val isSameUrl = playbackManager.currentUrl == event.url
                val hadUrl = playbackManager.currentUrl.isNotEmpty()
                // Switching between two non-empty URLs reports PAUSED for the previous item before
                // the current fields are replaced.
                if (hadUrl && !isSameUrl) {
                    if (playbackManager.player.z0()) {
                        playbackManager.updatePlaybackState(AudioPlaybackStateEnum.PAUSED.value)
                    }
                }
                playbackManager.currentId = event.id
                playbackManager.currentUrl = event.url
                playbackManager.currentMetadata = event.metadata

                // A new media item is only set for a different URL or an idle player
                if (!isSameUrl || playbackManager.player.w0() == 1) {
                    val clippingBuilder = n6.u_2()
                    val drmBuilder = q0_2(1)
                    val liveBuilder = gd.s0_2()
                    val requestMetadata = a0_2.d
                    val uri: Uri? = Uri.parse(event.url)

                    val metadataBuilder = n6.f0_2()
                    val title = event.metadata.title
                    // Empty strings become null so they count as absent rather than as blank text.
                    metadataBuilder.a = if (title.isEmpty()) null else title
                    val album = event.metadata.album
                    metadataBuilder.c = if (album.isEmpty()) null else album
                    val artist = event.metadata.artist
                    metadataBuilder.b = if (artist.isEmpty()) null else artist
                    metadataBuilder.E = if (event.metadata.artworkUrl.isEmpty()) null
                        else Uri.parse(event.metadata.artworkUrl)
                    val mediaMetadata = g0_2(metadataBuilder)

                    t1_2.r(drmBuilder.b == null || drmBuilder.a != null)
                    val localConfiguration = if (uri != null) {
                        val drmConfiguration = if (drmBuilder.a != null) n6.x_2(drmBuilder) else null
                        // -9223372036854775807 equals Long.MIN_VALUE + 1.
                        z_2(uri, null, drmConfiguration, null, Collections.emptyList(), null, d2_2.e, -9223372036854775807L)
                    } else {
                        null
                    }
                    val clippingProperties = n6.w_2(clippingBuilder)
                    val liveConfiguration = y_2(liveBuilder)
                    val mediaItem = d0_2(
                        StringLookup.get(964),
                        clippingProperties,
                        localConfiguration,
                        liveConfiguration,
                        mediaMetadata,
                        requestMetadata
                    )
                    playbackManager.player.D(mediaItem)
                    playbackManager.player.c()
                }

                // Seconds to milliseconds, truncated: 12.3456 gives 12345. NaN gives 0 and
                // negatives are clamped to 0.
                var positionMs = (event.state.currentTime * 1000).toLong()
                if (positionMs < 0L) {
                    positionMs = 0L
                }
                val player = playbackManager.player
                // Runs on every accepted event, so an event for the same URL still repositions
                // playback.
                player.i1(positionMs, player.B0(), false)

                // PLAYING or PREPARE starts playback and progress updates; PAUSED or
                // PLAY_COMPLETED stops and keeps the position; any other state stops and rewinds
                // to 0.
                val state = event.state.state
                if (state != AudioPlaybackStateEnum.PLAYING.value &&
                    state != AudioPlaybackStateEnum.PREPARE.value
                ) {
                    if (state != AudioPlaybackStateEnum.PAUSED.value &&
                        state != AudioPlaybackStateEnum.PLAY_COMPLETED.value
                    ) {
                        playbackManager.player.y(false)
                        handler.removeCallbacks(progressUpdater)
                        val stoppedPlayer = playbackManager.player
                        stoppedPlayer.i1(0L, stoppedPlayer.B0(), false)
                    } else {
                        playbackManager.player.y(false)
                        handler.removeCallbacks(progressUpdater)
                    }
                } else {
                    playbackManager.player.y(true)
                    handler.post(progressUpdater)
                }
                // The refresh is requested before the event's own state, not the player's, is
                // reported.
                playbackManager.playbackChangeCallback?.invoke()
                playbackManager.updatePlaybackState(event.state.state)
            }
        }
    }

    /**
     * Load notification artwork; falls back to the large notification icon when missing or failing.
     */
    fun loadNotificationArtwork(cover: String?): Bitmap? {
        var artworkBitmap: Bitmap? = null

        // A null cover goes straight to the fallback icon.
        if (cover != null) {
            try {
                val request = com.bumptech.glide.b_2.c(applicationContext)
                    .g(Bitmap::class.java)
                    .a(q_2.k)
                    .K(cover)
                val target = xb.e_2<Bitmap>(Int.MIN_VALUE, Int.MIN_VALUE)
                request.I(target, target, request, bc.g_2.b)
                artworkBitmap = target.get()
            } catch (e: Throwable) {
                HashUtils.log(4, StringLookup.get(957), e.message, e)
            }
        }

        // Fall back to the large notification icon
        if (artworkBitmap == null) {
            artworkBitmap = getFallbackArtwork()
        }

        return artworkBitmap
    }

    /**
     * Render the large notification icon as a Bitmap
     */
    private fun getFallbackArtwork(): Bitmap? {
        return try {
            val drawable = applicationContext.getDrawable(R.drawable.ic_push_notification_large)
                ?: return null
            // Throws when the drawable has no positive intrinsic size; the catch below turns that
            // into null.
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            bitmap
        } catch (e: Throwable) {
            null
        }
    }

    fun getCurrentPlayEvent(progress: Int? = null): AudioPlaybackEvent =
        playbackManager.buildPlaybackEvent(progress)

    fun pausePlayback() {
        if (playbackManager.hasPlayer()) playbackManager.player.pause()
    }

    fun resumePlayback() {
        if (playbackManager.hasPlayer()) playbackManager.player.A0()
    }

    /**
     * Stop foreground service and release all resources
     * Complete cleanup logic to prevent resource leaks
     */
    fun stopForegroundService() {
        // Avoid duplicate release
        if (isResourcesReleased) return
        // Set before any cleanup, so a failure part-way or a second call from onDestroy or
        // onTaskRemoved never repeats the release.
        isResourcesReleased = true

        // 1. Cancel notification
        notificationManager?.b(null)
        // This local shadows the field; from here on it is the system service.
        val notificationManager = getSystemService(StringLookup.get(969)) as NotificationManager
        notificationManager.cancel(2001)

        // 2. Release media session
        if (::mediaSession.isInitialized) {
            val session = mediaSession
            try {
                synchronized(n0_2.b) {
                    n0_2.c.remove(session.a.i)
                }
                // Exceptions are swallowed so the player below is still released.
                session.a.t()
            } catch (e: Exception) {
                // Ignore cleanup exceptions
            }
        }

        // 3. Release player resources
        if (playbackManager.hasPlayer()) {
            // Clear progress update Handler
            playbackManager.handler.removeCallbacks(playbackManager.progressUpdater)
            val player = playbackManager.player
            player.w(playbackManager)
            player.stop()
            player.h()
            player.A1()
        }

        // Close foreground service
        stopForeground(STOP_FOREGROUND_REMOVE)
        // Leads to onDestroy, which skips cleanup because the flag is already set.
        stopSelf()

        AppLogger.debug(StringLookup.get(971))
    }

    /**
     * Removing the app's task ends playback and the service.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        if (!isResourcesReleased) {
            stopForegroundService()
        }
    }

    /**
     * The scope is cancelled before cleanup so no artwork job outlives the service; super is
     * called last.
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
