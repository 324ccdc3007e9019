package t3

import androidx.compose.ui.semantics.LiveRegionMode

/**
 * The live-region value DownloadEffect kind 1 sets on its pane: polite, so a screen reader tells of
 * the pane's changes when it is idle (LiveRegionMode is a value class Java can't box).
 */
object LiveRegionModes {
    @JvmField
    val POLITE: Any = LiveRegionMode.Polite
}
