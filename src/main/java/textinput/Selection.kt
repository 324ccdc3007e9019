package textinput

/**
 * Text ranges packed in a Long, start in the high 32 bits and end in the low 32 (legacy x_2's
 * text-input kind starts with the empty range and no spans).
 */
object Selection {
    const val EMPTY_RANGE: Long = 0L

    @JvmField
    val DEFAULT_OPTIONS: List<Any?> = emptyList()
}

object TextRanges {
    @JvmStatic
    fun pack(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)
}
