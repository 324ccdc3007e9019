package x1

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.graphics.Color

/**
 * The content colour local (served as Material 3's LocalContentColor): [a] provides a packed colour,
 * as the Java theme code holds it, to the content below.
 */
object ContentColors {
    @JvmStatic
    fun a(color: Long): ProvidedValue<Color> = LocalContentColor provides Color(color.toULong())
}
