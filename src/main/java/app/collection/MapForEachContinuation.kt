package app.collection

import androidx.collection.ScatterMap
import androidx.collection.ScatterSet
import java.util.AbstractMap

/** Yields every element of [set], in slot order. */
internal suspend fun SequenceScope<Any?>.emitSetElements(set: ScatterSet<*>) {
    // forEach is inline, so yield suspends the sequence between elements. Iteration resumes only
    // when the next element is requested.
    set.forEach { element ->
        yield(element)
    }
}

/** Yields an entry object for every key/value pair of [map], in slot order. */
internal suspend fun SequenceScope<Any?>.emitMapEntries(map: ScatterMap<*, *>) {
    map.forEach { key, value ->
        yield(AbstractMap.SimpleImmutableEntry(key, value))
    }
}

/** Yields every key of [map], in slot order. */
internal suspend fun SequenceScope<Any?>.emitMapKeys(map: ScatterMap<*, *>) {
    map.forEachKey { key ->
        yield(key)
    }
}

/** Yields every value of [map], in slot order. */
internal suspend fun SequenceScope<Any?>.emitMapValues(map: ScatterMap<*, *>) {
    map.forEachValue { value ->
        yield(value)
    }
}
