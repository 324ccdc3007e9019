package app.anim

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The colour set in force ([localScheme]) and the colour to draw on a given background
 * ([contrastColor]). Colours are packed Compose colour values, as the Java callers pass them.
 */
object ColorSchemes {

    /** The current colour set; the Material baseline light colours until a theme provides one. */
    @JvmField
    val localScheme: ProvidableCompositionLocal<BoundState> = staticCompositionLocalOf {
        BoundState(
            Color(0xFF6200EE).packed(), Color(0xFF3700B3).packed(), Color(0xFF03DAC6).packed(),
            Color(0xFF018786).packed(), Color.White.packed(), Color.White.packed(), Color(0xFFB00020).packed(),
            Color.White.packed(), Color.Black.packed(), Color.Black.packed(), Color.Black.packed(),
            Color.White.packed(), true,
        )
    }

    /**
     * The "on" colour the current set pairs with [background] (onPrimary for primary, onSurface for
     * surface, ...); for a colour outside the set, the content colour in force.
     */
    @OptIn(InternalComposeApi::class)
    @JvmStatic
    fun contrastColor(background: Long, composer: Composer): Long {
        val scheme = composer.consume(localScheme)
        return when (background) {
            scheme.primary, scheme.primaryVariant -> scheme.onPrimary
            scheme.secondary, scheme.secondaryVariant -> scheme.onSecondary
            scheme.background -> scheme.onBackground
            scheme.surface -> scheme.onSurface
            scheme.error -> scheme.onError
            else -> composer.consume(LocalContentColor).packed()
        }
    }

    private fun Color.packed(): Long = value.toLong()
}
