package androidx.compose.runtime

/** An int snapshot state (mutableIntStateOf): m reads it, n writes it. */
class u2_2(initial: Int) {
    private val state = mutableIntStateOf(initial)

    fun m(): Int = state.intValue

    fun n(value: Int) {
        state.intValue = value
    }
}

/** A snapshot state holding one value (mutableStateOf). */
class z2_2(initial: Any?) : MutableState<Any?> by mutableStateOf(initial)
