/*
 * Stores each key's values either as one plain object or, for several values, as a
 * MutableObjectList, and the companion functions read and shrink that form under the null key.
 * removeLastValue pops from the end and turns a list back into a plain value when only one element
 * remains, while flattenValues expands every entry into one list.
 */
package app.collection

import androidx.collection.MutableObjectList
import androidx.collection.MutableScatterMap
import androidx.collection.ObjectList
import androidx.collection.ScatterMap
import androidx.collection.emptyObjectList
import androidx.collection.mutableObjectListOf
import java.util.NoSuchElementException

internal data class MultiValueMap<K : Any, V>(val map: MutableScatterMap<K, Any>) {
    companion object {
        fun <V> removeLastValue(map: MutableScatterMap<Nothing?, Any?>): V? {
            // A missing null key returns null without change, and so does a stored null value.
            val value = map[null] ?: return null
            return when (value) {
                is MutableObjectList<*> -> {
                    if (value.isEmpty()) {
                        throw NoSuchElementException("List is empty.")
                    }
                    val lastIndex = value.size - 1
                    val lastValue = value[lastIndex]
                    value.removeAt(lastIndex)
                    if (value.isEmpty()) {
                        map.remove(null)
                    }
                    // Example: [a, b] pops b, and a is then stored itself instead of a one-element
                    // list.
                    if (value.size == 1) {
                        map[null] = value[0]
                    }
                    lastValue as V?
                }

                else -> {
                    // A plain value is the key's only value, so returning it empties the key.
                    map.remove(null)
                    value as V
                }
            }
        }

        fun <V> flattenValues(map: ScatterMap<Nothing?, Any?>): ObjectList<V> {
            if (map.isEmpty()) {
                return emptyObjectList<V>()
            }
            @Suppress("UNCHECKED_CAST")
            val result = mutableObjectListOf<V>()
            // A list entry adds all its elements in list order; any other entry adds itself as one
            // element.
            map.forEachValue {
                when (it) {
                    is MutableObjectList<*> -> {
                        @Suppress("UNCHECKED_CAST") // MultiValueMap is a wrapper around Any.
                        result.addAll(it as MutableObjectList<V>)
                    }
                    else -> {
                        result.add(it as V)
                    }
                }
            }
            return result
        }
    }
}
