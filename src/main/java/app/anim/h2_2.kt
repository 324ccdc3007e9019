package app.anim

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

/**
 * Material 3's Text in the form the app's composables call it: the arguments they pass (text,
 * modifier, colour, font size, letter spacing, alignment, line height, overflow, soft wrap, max and
 * min lines, style) and Text's own default mask, whose bits count Text's full parameter list (1
 * modifier, 2 colour, 9 alignment, 11 overflow, 12 soft wrap, 13 max lines, 14 min lines, 16
 * style). No caller sets a font size, letter spacing or line height: those stay unspecified.
 */
object h2_2 {
    @JvmStatic
    fun b(
        text: String,
        modifier: Modifier?,
        color: Long,
        fontSize: Long,
        letterSpacing: Long,
        textAlign: g4.TextAlignValue?,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        style: TextStyle?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        val textModifier = if (given(1) && modifier != null) modifier else Modifier
        val textColor = if (given(2)) Color(color.toULong()) else Color.Unspecified
        val align = if (given(9) && textAlign != null) alignOf(textAlign.a) else null
        val textOverflow = if (given(11)) overflowOf(overflow) else TextOverflow.Clip
        val wrap = if (given(12)) softWrap else true
        val max = if (given(13)) maxLines else Int.MAX_VALUE
        val min = if (given(14)) minLines else 1
        val givenStyle = if (given(16)) style else null
        val content: @Composable () -> Unit = {
            Text(
                text = text,
                modifier = textModifier,
                color = textColor,
                textAlign = align,
                overflow = textOverflow,
                softWrap = wrap,
                maxLines = max,
                minLines = min,
                style = givenStyle ?: LocalTextStyle.current,
            )
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    private fun alignOf(value: Int): TextAlign = when (value) {
        1 -> TextAlign.Left
        2 -> TextAlign.Right
        3 -> TextAlign.Center
        4 -> TextAlign.Justify
        5 -> TextAlign.Start
        6 -> TextAlign.End
        else -> TextAlign.Unspecified
    }

    private fun overflowOf(value: Int): TextOverflow = when (value) {
        2 -> TextOverflow.Ellipsis
        3 -> TextOverflow.Visible
        else -> TextOverflow.Clip
    }
}
