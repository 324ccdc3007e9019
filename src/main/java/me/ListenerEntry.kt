package me

import android.os.Handler
import androidx.media3.exoplayer.source.MediaSourceEventListener

/** A media source event listener and the handler its events are posted on (media3 keeps its own private). */
class ListenerEntry(@JvmField val handler: Handler, @JvmField val listener: MediaSourceEventListener)
