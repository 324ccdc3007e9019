package h4

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnitType as UnitType
import androidx.compose.ui.unit.sp

/**
 * Compose's TextUnit as the compiled text-span helpers (MiscUtils) pass it: one packed long, the unit
 * type in the high 32 bits (Sp 0x1_0000_0000, Em 0x2_0000_0000), the value's float bits in the low 32.
 */
object TextUnit {
    @JvmStatic
    fun getType(packed: Long): Long = packed and 0xFF00000000L

    @JvmStatic
    fun getValue(packed: Long): Float = java.lang.Float.intBitsToFloat(packed.toInt())
}

object TextUnitType {
    @JvmStatic
    fun isType(type: Long, other: Long): Boolean = type == other
}

/** The Density the text-span helpers convert packed TextUnits with. */
class TextUnitConverter(private val density: Density) {
    val fontScale: Float
        get() = density.fontScale

    /** A packed Sp size in pixels. */
    fun toPx(packed: Long): Float = with(density) { TextUnit.getValue(packed).sp.toPx() }

    /** Pixels as a packed Sp size. */
    fun toSp(px: Float): Long {
        val unit = with(density) { px.toSp() }
        val type = if (unit.type == UnitType.Sp) 0x100000000L else if (unit.type == UnitType.Em) 0x200000000L else 0L
        return type or (java.lang.Float.floatToRawIntBits(unit.value).toLong() and 0xFFFFFFFFL)
    }
}
