package app.config2

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.FlowCollector

/** Keeps each value a flow emits in [reference], the last one read winning. */
class CollectorHolder(private val reference: AtomicReference<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        reference.set(value)
    }
}
