package app.rating

import kotlinx.coroutines.flow.FlowCollector

// kind picks which block runs; kind 1 works on the store given at construction
class SuspendWrapper(
    val kind: Int,
    var input: Any? = null,
) : suspend (Any?, Any?) -> Any? {

    /**
     * Kind 1 keeps the store in input, and run passes it to q5.y_2.b.
     */
    constructor(store: q5.y_2) : this(1, store)

    suspend fun run(): Any? {
        when (kind) {
            0 -> {
                val collector = input as FlowCollector<Any?>
                collector.emit(androidx.datastore.preferences.core.emptyPreferences())
                return Unit
            }
            1 -> {
                q5.y_2.b(input as q5.y_2)
                return Unit
            }
            else -> {
                val scope = input as q5.a0_2
                // Once scope.c reads true, this throws instead of calling n0.e_2.a.
                if (scope.c.get()) {
                    throw IllegalStateException("This scope has already been closed.")
                }
                return n0.e_2.a(scope.a, k1.n_2(scope, null, 2))
            }
        }
    }

    /**
     * The argument is never used. Kinds 0 and 2 wrap the receiver in a new wrapper. Kind 1 wraps
     * its stored store.
     */
    override suspend fun invoke(receiver: Any?, argument: Any?): Any? {
        when (kind) {
            0 -> {
                return SuspendWrapper(0, receiver).run()
            }
            1 -> {
                return SuspendWrapper(input as q5.y_2).run()
            }
            else -> {
                return SuspendWrapper(2, receiver).run()
            }
        }
    }
}
