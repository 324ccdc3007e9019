package u2

/**
 * Compose's TextUnit as the compiled text helpers handle it, one packed long: the unit type in the
 * high 32 bits, the value's float bits in the low 32.
 */
object UnitMath {
    @JvmStatic
    fun getValue(packed: Long): Float = java.lang.Float.intBitsToFloat(packed.toInt())

    /** The same unit type with another value. */
    @JvmStatic
    fun withValue(packed: Long, value: Float): Long =
        (packed and 0xFF00000000L) or (java.lang.Float.floatToRawIntBits(value).toLong() and 0xFFFFFFFFL)
}
