package flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * upstream's values, each handed to action before it is passed on (androidx.lifecycle.r_2 body 10
 * follows the settings' flows with it, kind 1).
 */
class FlowOnEach(
    upstream: Flow<Any?>,
    action: suspend (Any?) -> Unit,
    kind: Int,
) : Flow<Any?> by upstream.onEach(action)
