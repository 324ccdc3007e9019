package app.rating

import androidx.datastore.core.ReadScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

// kind picks which block runs; kind 1 works on the job given at construction
class SuspendWrapper(
    val kind: Int,
    var input: Any? = null,
) : suspend (Any?, Any?) -> Any? {

    /**
     * Kind 1 keeps the data store's update collector (a job) in input, and run cancels it.
     */
    constructor(store: Job) : this(1, store)

    suspend fun run(): Any? {
        when (kind) {
            0 -> {
                val collector = input as FlowCollector<Any?>
                collector.emit(androidx.datastore.preferences.core.emptyPreferences())
                return Unit
            }
            1 -> {
                // DataStore's data flow completed: its update collector stops.
                (input as Job).cancel()
                return Unit
            }
            else -> {
                val scope = input as ReadScope<Any?>
                // DataStore's read of its file (a closed scope throws "This scope has already been
                // closed.").
                return scope.readData()
            }
        }
    }

    /**
     * The argument is never used. Kinds 0 and 2 wrap the receiver in a new wrapper. Kind 1 wraps
     * its stored job.
     */
    override suspend fun invoke(receiver: Any?, argument: Any?): Any? {
        when (kind) {
            0 -> {
                return SuspendWrapper(0, receiver).run()
            }
            1 -> {
                return SuspendWrapper(input as Job).run()
            }
            else -> {
                return SuspendWrapper(2, receiver).run()
            }
        }
    }
}
