/*
 * Bundles the common web settings and log service settings, either of which may be null.
 */
package com.sc.next.android.config

import androidx.annotation.Keep

@Keep
data class WebConfigEntity(
    val common: WebCommonConfigEntity?,
    val logService: LogServiceConfigEntity?,
)
