package themeadapter

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.CutCornerShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.ShapeAppearanceModel

/**
 * Reads a host Material Components theme's values into Compose values for AppTheme: a colour
 * attribute, a text appearance style and a shape appearance style.
 */
object ServiceBinder {

    /** The colour at [index] (a packed Compose colour), or Unspecified when the theme sets none. */
    @JvmStatic
    fun parseColor(attrs: TypedArray, index: Int): Long =
        (if (attrs.hasValue(index)) Color(attrs.getColor(index, 0)) else Color.Unspecified).value.toLong()

    /**
     * The text appearance style [id] as a TextStyle: its text size (sp), weight and style, letter
     * spacing (em) and family; a generic family name (sans-serif, serif, monospace) maps to
     * Compose's, anything else to [fontFamily]. Id 0 (no appearance) gives an empty style.
     */
    @JvmStatic
    fun parseTextAppearance(context: Context, id: Int, density: Density, fontFamily: FontFamily?): TextStyle {
        if (id == 0) return TextStyle.Default
        val wanted = intArrayOf(
            android.R.attr.textSize,
            android.R.attr.textStyle,
            android.R.attr.fontFamily,
            android.R.attr.letterSpacing,
            android.R.attr.textFontWeight,
        )
        // obtainStyledAttributes wants the attributes in ascending order.
        val sorted = wanted.sortedArray()
        val a = context.obtainStyledAttributes(id, sorted)
        try {
            fun at(attr: Int) = sorted.indexOf(attr)
            val fontSize = if (a.hasValue(at(android.R.attr.textSize))) {
                (a.getDimension(at(android.R.attr.textSize), 0f) / (density.density * density.fontScale)).sp
            } else {
                TextUnit.Unspecified
            }
            val styleBits = a.getInt(at(android.R.attr.textStyle), Typeface.NORMAL)
            val weightValue = a.getInt(at(android.R.attr.textFontWeight), -1)
            val weight = when {
                weightValue in 1..1000 -> FontWeight(weightValue)
                styleBits and Typeface.BOLD != 0 -> FontWeight.Bold
                else -> null
            }
            val style = if (styleBits and Typeface.ITALIC != 0) FontStyle.Italic else null
            val letterSpacing = if (a.hasValue(at(android.R.attr.letterSpacing))) {
                a.getFloat(at(android.R.attr.letterSpacing), 0f).em
            } else {
                TextUnit.Unspecified
            }
            val family = when (a.getString(at(android.R.attr.fontFamily))) {
                "sans-serif" -> FontFamily.SansSerif
                "serif" -> FontFamily.Serif
                "monospace" -> FontFamily.Monospace
                else -> fontFamily
            }
            return TextStyle(
                fontSize = fontSize,
                fontWeight = weight,
                fontStyle = style,
                fontFamily = family,
                letterSpacing = letterSpacing,
            )
        } finally {
            a.recycle()
        }
    }

    /**
     * The shape appearance style [id] as a corner shape (cut corners when the style cuts them,
     * rounded otherwise), its start and end corners following [layoutDirection]. Id 0 (no
     * appearance) gives [fallback].
     */
    @JvmStatic
    fun parseShapeAppearance(
        context: Context,
        id: Int,
        layoutDirection: LayoutDirection,
        fallback: CornerBasedShape,
    ): CornerBasedShape {
        if (id == 0) return fallback
        val model = ShapeAppearanceModel.builder(context, id, 0).build()
        val topLeft = cornerOf(model.topLeftCornerSize)
        val topRight = cornerOf(model.topRightCornerSize)
        val bottomRight = cornerOf(model.bottomRightCornerSize)
        val bottomLeft = cornerOf(model.bottomLeftCornerSize)
        val ltr = layoutDirection == LayoutDirection.Ltr
        val topStart = if (ltr) topLeft else topRight
        val topEnd = if (ltr) topRight else topLeft
        val bottomEnd = if (ltr) bottomRight else bottomLeft
        val bottomStart = if (ltr) bottomLeft else bottomRight
        return if (model.topLeftCorner is CutCornerTreatment) {
            CutCornerShape(topStart, topEnd, bottomEnd, bottomStart)
        } else {
            RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart)
        }
    }

    private fun cornerOf(size: com.google.android.material.shape.CornerSize): CornerSize = when (size) {
        is AbsoluteCornerSize -> CornerSize(size.cornerSize)
        is RelativeCornerSize -> CornerSize((size.relativePercent * 100).toInt())
        else -> CornerSize(0f)
    }
}
