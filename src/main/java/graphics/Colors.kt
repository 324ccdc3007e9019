package graphics

import androidx.compose.ui.graphics.Color

/**
 * The fixed colours the app's Compose screens draw with, as packed Color values (what the Java
 * callers hold): the media player's backdrop (black), its buffering spinner (the app's primary
 * blue, res colorPrimary) and the terms dialog's surface (white).
 */
object Colors {
    @JvmField val background: Long = Color(0xFF000000).value.toLong()
    @JvmField val accent: Long = Color(0xFF1565C0).value.toLong()
    @JvmField val surface: Long = Color(0xFFFFFFFF).value.toLong()
}
