package typography

import androidx.compose.ui.text.style.TextAlign

/**
 * A text alignment by its number (Compose's TextAlign: 1 left, 2 right, 3 centre, 4 justify,
 * 5 start, 6 end), as the Java composables build it.
 */
class TextTransform(value: Int) {
    val align: TextAlign = TextAlign.values()[value - 1]
}
