package trace

/**
 * Gives the trace of where it stands (legacy x_2's trace kind adds its reader's entries to the one
 * it wraps); index, when given, is the slot the trace is asked from.
 */
interface TraceSource {
    fun trace(index: Int?): List<Any?>
}
