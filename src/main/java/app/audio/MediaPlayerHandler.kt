/*
 * Handles media requests sent over the web bridge, either acting on one AudioPlayerManager
 * directly or opening a media player screen through navigation. initialize ties that manager to
 * the host fragment's lifecycle and, for SCCoreWebViewFragment hosts, registers an
 * AudioEventConsumer for web media state events. handler serves the four actions that need no URL
 * (state update, pause, resume, stop) and returns early. Every other action must carry a first
 * JSON object whose url has a scheme in UrlSchemes.SCHEMES. The bridge callback is either answered
 * directly or wrapped in a CallbackAdapter that answers once playback reports an Outcome.
 */
package app.audio

import android.net.Uri
import androidx.core.os.bundleOf
import app.log.Logger2
import com.google.gson.Gson
import com.sc.next.android.R
import com.sc.next.android.audio.AudioEventConsumer
import com.sc.next.android.audio.AudioPlaybackManager
import com.sc.next.android.audio.model.AudioPlaybackEventWrapper
import com.sc.next.android.jshandler.mediaplayer.model.MediaPlayRequest
import com.sc.next.android.ui.SCCoreWebViewFragment
import com.sc.securewebview.jsbridge.BridgeHandler
import com.sc.securewebview.jsbridge.BridgeInterface
import com.sc.securewebview.jsbridge.CallBackFunction
import app.events.GlobalEventBus
import mediacallback.CallbackHolder
import org.json.JSONArray
import app.net.UrlSchemes

/**
 * Bridge handler for audio and video playback requests from the web view.
 */
class MediaPlayerHandler(
    val bridge: BridgeInterface,
) : BridgeHandler {

    /**
     * Built on the application context rather than the fragment, so it is released by destroy or
     * the stop action, and also by the fragment lifecycle once initialize has attached it.
     */
    val playerManager = AudioPlayerManager(bridge.context.applicationContext)

    override fun initialize() {
        super.initialize()
        // Attach AudioPlayerManager to Fragment lifecycle for automatic cleanup
        val fragment = bridge.hostFragment
        if (fragment != null) {
            // Detaching from any lifecycle stored by an earlier initialize keeps the manager
            // observing only the current fragment rather than two lifecycles.
            playerManager.lifecycleRegistry?.removeObserver(playerManager)
            val lifecycle = fragment.lifecycle
            lifecycle.addObserver(playerManager)
            // Stored so the next initialize can remove the observer from this lifecycle.
            playerManager.lifecycleRegistry = lifecycle
            Logger2.debug("AudioPlayerManager attached to Fragment lifecycle", emptyArray(), "MediaPlayerHandler", 0)

            // For SCCoreWebViewFragment, start listening for media state updates from the web
            if (fragment is SCCoreWebViewFragment) {
                val context = bridge.context.applicationContext
                val eventManager = AudioPlaybackManager.lock.getInstance(context)
                // The manager's restartPending (started) and its parser's loaded (listening) flags
                // ensure the consumer is registered at most once per event manager instance.
                if (!eventManager.restartPending) {
                    eventManager.restartPending = true
                    val relay = eventManager.playerHolder
                    if (!relay.loaded) {
                        relay.loaded = true
                        GlobalEventBus.instance.register("updateMediaStateFromWeb", AudioEventConsumer(relay, 0))
                    }
                }
            }
        } else {
            // Without a fragment the manager observes no lifecycle and is freed only through
            // destroy or the stop action.
            Logger2.warn("No Fragment lifecycle available, manual cleanup required", emptyArray(), "MediaPlayerHandler", 0)
        }
    }

    override fun handler(
        action: String,
        data: String,
        callbackContext: CallBackFunction,
    ) {
        when (action) {
            "updateMediaStateFromWeb" -> {
                try {
                    val jsonArray = JSONArray(data)
                    val first = jsonArray.get(0)
                    // The first element may be a nested array holding the event as a JSON string,
                    // or the event object itself; for example [["{...}"]] and [{...}] both give
                    // Gson the same JSON text.
                    val jsonString = if (first is JSONArray) first.getString(0) else jsonArray.getJSONObject(0).toString()
                    val wrapper = Gson().fromJson(jsonString, AudioPlaybackEventWrapper::class.java)
                    val event = wrapper.detail
                    val context = bridge.context.applicationContext
                    AudioPlaybackManager.lock.getInstance(context).dispatchEvent(event)
                    callbackContext.success()
                } catch (e: Throwable) {
                    callbackContext.failed(e.message)
                }
                return
            }
            "pauseAudio" -> {
                try {
                    // With no current player the safe call does nothing and the action still
                    // reports success; resumeAudio behaves the same.
                    playerManager.player?.pause()
                    callbackContext.success()
                } catch (e: Exception) {
                    callbackContext.failed(e.message)
                }
                return
            }
            "resumeAudio" -> {
                try {
                    playerManager.player?.play()
                    callbackContext.success()
                } catch (e: Exception) {
                    callbackContext.failed(e.message)
                }
                return
            }
            "stop" -> {
                try {
                    playerManager.release()
                    callbackContext.success()
                } catch (e: Exception) {
                    callbackContext.failed(e.message)
                }
                return
            }
        }

        // Only media actions reach here; the defaults mean a request with just a url autoplays,
        // disallows background play and uses no player screen.
        try {
            val jsonObject = JSONArray(data).getJSONObject(0)
            val url = jsonObject.optString("url", "")
            val autoPlay = jsonObject.optBoolean("autoPlay", true)
            val allowBackground = jsonObject.optBoolean("allowBackground", false)
            val allowAudioUI = jsonObject.optBoolean("allowAudioUI", false)

            if (url.isBlank()) {
                callbackContext.failed("URL is required")
                return
            }

            // Only URLs with an allowed scheme are accepted
            val parsedUri = runCatching { Uri.parse(url) }.getOrNull()
            // A Uri.parse failure and a scheme missing from UrlSchemes.SCHEMES both end as Invalid
            // media URL.
            val validatedUri =
                if (parsedUri != null && UrlSchemes.SCHEMES.contains(parsedUri.scheme)) parsedUri else null
            if (validatedUri == null) {
                callbackContext.failed("Invalid media URL")
                return
            }

            // Unknown actions are rejected only after the URL checks, so an unknown action sent
            // without a url fails with URL is required.
            when (action) {
                "playAudio" -> {
                    // With allowAudioUI, audio opens the same player screen as video; otherwise it
                    // plays through playerManager, and the mode 0 adapter turns its Outcome into
                    // success or failed.
                    if (allowAudioUI) {
                        showMediaPlayer(url, autoPlay, allowBackground, callbackContext)
                    } else {
                        try {
                            playerManager.play(url, allowBackground, CallbackAdapter(callbackContext, 0))
                        } catch (e: Exception) {
                            callbackContext.failed(e.message)
                        }
                    }
                }
                "playVideo" -> {
                    showMediaPlayer(url, autoPlay, allowBackground, callbackContext)
                }
                else -> {
                    callbackContext.failed("Unknown action: $action")
                }
            }
        } catch (e: Exception) {
            callbackContext.failed(e.message)
        }
    }

    /**
     * Stores the callback in CallbackHolder before navigating so the player screen can report
     * through it, and mode 1 clears the holder when it reports. If navigation throws, the holder
     * is cleared and the failure is reported at once. With no host fragment or no nav controller,
     * nothing navigates and the callback stays pending.
     */
    fun showMediaPlayer(
        url: String,
        autoPlay: Boolean,
        allowBackground: Boolean,
        callback: CallBackFunction,
    ) {
        val request = MediaPlayRequest(url, autoPlay, allowBackground)
        val args =
            bundleOf(
                "request" to request,
            )

        // Only one pending callback is held, so a second request replaces the first before it has
        // reported.
        CallbackHolder.pendingCallback = CallbackAdapter(callback, 1)

        try {
            val fragment = bridge.hostFragment
            fragment?.let {
                CallbackHolder.findNavController(it)?.navigate(R.Ids.media_player_view, args)
            }
        } catch (e: Exception) {
            CallbackHolder.pendingCallback = null
            callback.failed(e.message)
        }
    }

    /**
     * Releases the player even when the fragment lifecycle observer may also be handling its
     * cleanup.
     */
    override fun destroy() {
        super.destroy()
        playerManager.release()
    }
}
