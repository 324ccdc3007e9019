/*
 * Describes a terms-and-conditions prompt; configs defaults to a one-item list of config, so it
 * holds just that entry when not passed.
 */
package com.sc.next.android.jshandler

import androidx.annotation.Keep

@Keep
data class TnCParams(
    val config: UrlConfigParams,
    val title: String,
    val agreeText: String,
    val rejectText: String?,
    val requireRead: Boolean,
    val minReadSeconds: Int? = null,
    val configs: List<UrlConfigParams> = listOf(config)
)
