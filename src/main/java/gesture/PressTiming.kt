package gesture

import android.view.ViewConfiguration

/** How long a press waits before it is shown, as Compose's clickable waits (the tap timeout). */
object PressTiming {
    @JvmField
    val tapDelay: Long = ViewConfiguration.getTapTimeout().toLong()
}
