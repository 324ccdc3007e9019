package app.dialog

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * TextStyle.copy as the dialog composables call it from Java (the served copy has a mangled name):
 * a base style with the colour (mask bit 0) and font weight (bit 2) replaced where the mask's bit is
 * clear; a set bit keeps the base style's value. No caller gives the other arguments.
 */
object TextStyleCopy {
    @JvmStatic
    fun a(
        style: TextStyle,
        color: Long,
        fontSize: Long,
        fontWeight: FontWeight?,
        fontStyle: Any?,
        letterSpacing: Long,
        lineHeight: Long,
        textAlign: Any?,
        mask: Int,
    ): TextStyle {
        fun given(bit: Int) = mask and (1 shl bit) == 0
        return style.copy(
            color = if (given(0)) Color(color.toULong()) else style.color,
            fontWeight = if (given(2)) fontWeight else style.fontWeight,
        )
    }
}
