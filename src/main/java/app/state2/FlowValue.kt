package app.state2

/** What CombinedFlowState reports when its sources are started: the state's value and whether its coroutine is still active. */
data class FlowValue<V>(val value: V, val active: Boolean)
