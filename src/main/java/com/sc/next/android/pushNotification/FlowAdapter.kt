package com.sc.next.android.pushNotification

import kotlinx.coroutines.flow.Flow

/**
 * A state flow seen as a plain flow of its values (kind 1: androidx.lifecycle.r_2 body 10 follows the
 * market localization with it).
 */
class FlowAdapter(
    upstream: Flow<Any?>,
    kind: Int,
) : Flow<Any?> by upstream
