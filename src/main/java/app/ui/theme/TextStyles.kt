@file:JvmName("TextStyles")

package app.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/**
 * The TextStyle constructor AppTextStyles calls from Java: font size, weight and family, letter
 * spacing and line height. A set bit of [mask] leaves that argument at its default, as Kotlin's
 * default-argument mask does (bit 1 fontSize, 2 fontWeight, 5 fontFamily, 7 letterSpacing,
 * 17 lineHeight).
 */
@JvmName("create")
fun create(
    fontSize: TextUnit,
    fontWeight: FontWeight?,
    fontFamily: FontFamily?,
    letterSpacing: TextUnit,
    lineHeight: TextUnit,
    mask: Int
): TextStyle = TextStyle(
    fontSize = if (mask and (1 shl 1) != 0) TextUnit.Unspecified else fontSize,
    fontWeight = if (mask and (1 shl 2) != 0) null else fontWeight,
    fontFamily = if (mask and (1 shl 5) != 0) null else fontFamily,
    letterSpacing = if (mask and (1 shl 7) != 0) TextUnit.Unspecified else letterSpacing,
    lineHeight = if (mask and (1 shl 17) != 0) TextUnit.Unspecified else lineHeight
)

/**
 * A font file of the app's font family (AppTheme.typography): resource id, weight and style; a set
 * bit of [mask] leaves weight (2) or style (4) at Normal.
 */
fun font(resId: Int, weight: FontWeight?, style: Int, mask: Int): Font = Font(
    resId,
    if (mask and 2 != 0 || weight == null) FontWeight.Normal else weight,
    if (mask and 4 == 0 && style == 1) FontStyle.Italic else FontStyle.Normal
)

/**
 * TextStyle's copy as AppTheme and the dialogs call it from Java: colour, font size, weight,
 * letter spacing and line height; a set bit of [mask] keeps the style's own value (bit 0 colour,
 * 1 fontSize, 2 fontWeight, 7 letterSpacing, 17 lineHeight). [fontStyle] and [textIndent] stand
 * for the two further slots the callers pass; they always pass null with the slot's bit set.
 */
@JvmName("copy")
fun copy(
    style: TextStyle,
    color: Long,
    fontSize: TextUnit,
    fontWeight: FontWeight?,
    fontStyle: Any?,
    letterSpacing: TextUnit,
    lineHeight: TextUnit,
    textIndent: Any?,
    mask: Int
): TextStyle = style.copy(
    color = if (mask and 1 != 0) style.color else Color(color.toULong()),
    fontSize = if (mask and (1 shl 1) != 0) style.fontSize else fontSize,
    fontWeight = if (mask and (1 shl 2) != 0) style.fontWeight else fontWeight,
    letterSpacing = if (mask and (1 shl 7) != 0) style.letterSpacing else letterSpacing,
    lineHeight = if (mask and (1 shl 17) != 0) style.lineHeight else lineHeight
)

/** The style with [family] when it names no font family of its own. */
fun withFontFamily(style: TextStyle, family: FontFamily): TextStyle =
    if (style.fontFamily != null) style else style.copy(fontFamily = family)
