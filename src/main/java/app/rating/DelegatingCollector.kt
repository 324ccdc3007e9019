package app.rating

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

// kind picks how the incoming value is looked up before it is passed on
class DelegatingCollector(
    val upstream: FlowCollector<Any?>,
    val name: String,
    val kind: Int,
) : FlowCollector<Any?> {

    /**
     * Every kind casts value to Preferences, so any other type throws ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val result = (value as Preferences).get(a.a_2.L(name))
                // Only kind 0 swaps a null result for an empty string; the other kinds emit null
                // unchanged.
                val seed = result ?: ""
                upstream.emit(seed)
                return
            }
            1 -> {
                val result = (value as Preferences).get(a.a_2.e(name))
                upstream.emit(result)
                return
            }
            else -> {
                val result = (value as Preferences).get(a.a_2.L(name))
                upstream.emit(result)
                return
            }
        }
    }
}
