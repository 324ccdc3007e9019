/*
 * Holds a Compose state seeded with the initial value, initialises each listed flow in order, then
 * reports the current value once through onResult, with whether the calling coroutine is still
 * active.
 */
package app.state2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.factory.StateFactory
import app.values.ValueProvider
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

internal class CombinedFlowState<Flow_Value>(
    private val flows: List<MeetDetailFragment>,
    initialValue: Flow_Value,
    private val source: CoverDownloadListener,
    valueProvider: ValueProvider,
    private val onResult: (FlowValue<Flow_Value>) -> Unit,
    stateFactory: StateFactory
) : State<Flow_Value> {
    override val value: Flow_Value
        get() = state.value
    private val state: MutableState<Flow_Value> = mutableStateOf(initialValue)
    /**
     * Cleared once initialisation ends, whether it succeeded or failed.
     */
    private var initial: Boolean = true

    suspend fun collectSources() {
        try {
            for (flow in flows) {
                flow.init()
            }
        } catch (e: Throwable) {
            // Reports before rethrowing, so onResult still hears of the end even when an init
            // fails.
            initial = false
            onResult(FlowValue(state.value, coroutineContext.isActive))
            throw e
        }
        initial = false
        onResult(FlowValue(state.value, coroutineContext.isActive))
    }
}
