package androidx.compose.runtime

/** An int snapshot state (mutableIntStateOf): m reads it, n writes it. */
class u2_2(initial: Int) {
    private val state = mutableIntStateOf(initial)

    fun m(): Int = state.intValue

    fun n(value: Int) {
        state.intValue = value
    }
}

/** A snapshot state of one value that its owner sets (mutableStateOf). */
class e1_2<T>(initial: T) : MutableState<T> by mutableStateOf(initial)

/** A suspending test of a flow's values (takeWhile's predicate). */
abstract class z1_2 : suspend (Any?) -> Boolean

/** A snapshot state holding one value (mutableStateOf). */
class z2_2(initial: Any?) : MutableState<Any?> by mutableStateOf(initial)
